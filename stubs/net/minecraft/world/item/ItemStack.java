// Stand-in of Minecraft 1.20.1's ItemStack: its enchantments and its damage.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.world.item.enchantment.Enchantment;

public class ItemStack {
    public final List<Enchantment> enchantments;
    private int damage;

    public ItemStack(Enchantment... enchantments) {
        this.enchantments = List.of(enchantments);
    }

    /** isDamaged. */
    public boolean m_41768_() {
        return damage > 0;
    }

    /** getDamageValue. */
    public int m_41773_() {
        return damage;
    }

    /** setDamageValue. */
    public void m_41721_(int damage) {
        this.damage = Math.max(0, damage);
    }
}
