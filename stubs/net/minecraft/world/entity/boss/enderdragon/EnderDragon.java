// Stand-in of Minecraft 1.20.1's EnderDragon: its XP is awarded during its death animation.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;

public class EnderDragon extends LivingEntity {
    public EnderDragon(ServerLevel level) {
        super("ender_dragon", level);
    }

    public void tickDeath() {
        ExperienceOrb.award(level, m_20182_(), xpReward);
    }
}
