// Stand-in of Minecraft 1.20.1's AbstractFurnaceBlockEntity: the smelting XP it stores.
package net.minecraft.world.level.block.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractFurnaceBlockEntity {
    private int storedXp;

    protected AbstractFurnaceBlockEntity(int storedXp) {
        this.storedXp = storedXp;
    }

    /** Taking the result: the stored XP is awarded at the player. */
    public void awardUsedRecipesAndPopExperience(ServerPlayer player) {
        popExperience((ServerLevel) player.m_9236_(), player.m_20182_());
    }

    public void popExperience(ServerLevel level, Vec3 pos) {
        ExperienceOrb.award(level, pos, storedXp);
        storedXp = 0;
    }
}
