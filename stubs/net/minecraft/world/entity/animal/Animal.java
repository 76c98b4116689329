// Stand-in of Minecraft 1.20.1's Animal: the player who fed it, and the orb its breeding spawns.
package net.minecraft.world.entity.animal;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.AgeableMob;

public abstract class Animal extends AgeableMob {
    @Nullable private ServerPlayer loveCause;

    protected Animal(String typeId, ServerLevel level) {
        super(typeId, level);
    }

    public void setInLove(@Nullable ServerPlayer player) {
        loveCause = player;
    }

    /** getLoveCause. */
    @Nullable
    public ServerPlayer m_27592_() {
        return loveCause;
    }

    public void finalizeSpawnChildFromBreeding(ServerLevel level, Animal partner, @Nullable AgeableMob baby) {
        // Orb worth xpReward; vanilla's orb is random, 1 to 7.
        spawnOrb(xpReward);
    }
}
