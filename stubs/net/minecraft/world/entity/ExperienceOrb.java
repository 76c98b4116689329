// Stand-in of Minecraft 1.20.1's ExperienceOrb.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    private final int value;

    public ExperienceOrb(ServerLevel level, Vec3 pos, int value) {
        super("experience_orb", level);
        setPos(pos);
        this.value = value;
    }

    /** Spawns orbs worth {@code amount} at {@code pos} (vanilla splits it; one orb here). */
    public static void award(ServerLevel level, Vec3 pos, int amount) {
        if (amount > 0) {
            level.addFreshEntity(new ExperienceOrb(level, pos, amount));
        }
    }

    /** getValue. */
    public int m_20801_() {
        return value;
    }
}
