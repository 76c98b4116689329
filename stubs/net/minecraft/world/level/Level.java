// Stand-in of Minecraft 1.20.1's Level: a server-side level that records the sounds played in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public abstract class Level {
    public final List<SoundEvent> sounds = new ArrayList<>();

    /** isClientSide. */
    public boolean m_5776_() {
        // Fixed false; a real Level reports its own side.
        return false;
    }

    /** playSound. */
    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        sounds.add(sound);
    }
}
