// Stand-in of Minecraft 1.20.1's AgeableMob.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;

/**
 * The real AgeableMob extends PathfinderMob rather than LivingEntity directly, and this one keeps
 * no age.
 */
public abstract class AgeableMob extends LivingEntity {
    protected AgeableMob(String typeId, ServerLevel level) {
        super(typeId, level);
    }
}
