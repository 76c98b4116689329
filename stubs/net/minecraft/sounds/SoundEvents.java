// Stand-in of Minecraft 1.20.1's SoundEvents: the XP pickup sound.
package net.minecraft.sounds;

public final class SoundEvents {
    /** EXPERIENCE_ORB_PICKUP. */
    public static final SoundEvent f_11871_ = new SoundEvent();

    private SoundEvents() {}
}
