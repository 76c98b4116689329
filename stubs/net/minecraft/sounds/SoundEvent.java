// Stand-in of Minecraft 1.20.1's SoundEvent.
package net.minecraft.sounds;

public class SoundEvent {
}
