// Stand-in of Minecraft 1.20.1's RandomSource.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
    /** nextFloat. */
    public float m_188501_() {
        return nextFloat();
    }
}
