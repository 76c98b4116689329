// Stand-in of Minecraft 1.20.1's ThrownExperienceBottle: when it breaks, its XP is awarded where it is.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.phys.HitResult;

public class ThrownExperienceBottle extends Entity {
    @Nullable private final Entity owner;
    private final int xp;

    public ThrownExperienceBottle(ServerLevel level, @Nullable Entity owner, int xp) {
        super("experience_bottle", level);
        this.owner = owner;
        this.xp = xp;
    }

    /** getOwner: the thrower, or null when a dispenser fired it. */
    @Nullable
    public Entity m_19749_() {
        return owner;
    }

    public void onHit(HitResult hit) {
        ExperienceOrb.award(level, m_20182_(), xp);
    }
}
