// Stand-in of Minecraft 1.20.1's Player: its name, its XP and its open menu.
package net.minecraft.world.entity.player;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class Player extends LivingEntity {
    public final String name;
    public int totalExperience;
    /** containerMenu. */
    @Nullable public AbstractContainerMenu f_36096_;

    protected Player(ServerLevel level, String name) {
        super("player", level);
        this.name = name;
    }

    /** giveExperiencePoints. */
    public void m_6756_(int xp) {
        totalExperience += xp;
    }
}
