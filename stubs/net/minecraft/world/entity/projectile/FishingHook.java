// Stand-in of Minecraft 1.20.1's FishingHook: reeling in a catch spawns one orb at the rod's owner.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class FishingHook {
    private final Player owner;
    private final int catchXp;

    public FishingHook(Player owner, int catchXp) {
        this.owner = owner;
        this.catchXp = catchXp;
    }

    /** getPlayerOwner. */
    public Player m_37168_() {
        return owner;
    }

    /** Reels the catch in; returns the rod's damage. */
    public int retrieve(ItemStack rod) {
        owner.spawnOrb(catchXp);
        return 1;
    }
}
