// Stand-in of Minecraft 1.20.1's Enchantments: Mending.
package net.minecraft.world.item.enchantment;

public final class Enchantments {
    /** MENDING. */
    public static final Enchantment f_44962_ = new Enchantment();

    private Enchantments() {}
}
