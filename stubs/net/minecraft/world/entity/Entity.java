// Stand-in of Minecraft 1.20.1's Entity: a type, a level and a position.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    protected final ServerLevel level;
    private final EntityType<?> type;
    private final RandomSource random = new RandomSource();
    private Vec3 position = new Vec3(0, 64, 0);

    protected Entity(String typeId, ServerLevel level) {
        this.type = new EntityType<>(ResourceLocation.m_135820_(typeId));
        this.level = level;
    }

    /** getType. */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** level. */
    public Level m_9236_() {
        return level;
    }

    /** position. */
    public Vec3 m_20182_() {
        return position;
    }

    public void setPos(Vec3 position) {
        this.position = position;
    }

    /** getX. */
    public double m_20185_() {
        return position.f_82479_;
    }

    /** getY. */
    public double m_20186_() {
        return position.f_82480_;
    }

    /** getZ. */
    public double m_20189_() {
        return position.f_82481_;
    }

    /** distanceToSqr. */
    public double m_20275_(double x, double y, double z) {
        double dx = m_20185_() - x;
        double dy = m_20186_() - y;
        double dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** isRemoved: nothing is removed here. */
    public boolean m_213877_() {
        return false;
    }

    /** isSpectator: nobody spectates here. */
    public boolean m_5833_() {
        return false;
    }

    /** getRandom. */
    public RandomSource m_217043_() {
        return random;
    }

    /** Spawns one experience orb worth {@code xp} here, through addFreshEntity, as vanilla does for a single orb. */
    public void spawnOrb(int xp) {
        level.addFreshEntity(new ExperienceOrb(level, position, xp));
    }
}
