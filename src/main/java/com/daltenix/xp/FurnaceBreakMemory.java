package com.daltenix.xp;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

/**
 * Remembers, per thread, the player who is breaking a block at a given
 * position so the breaker can be looked up later for that position.
 */
public final class FurnaceBreakMemory {
    /**
     * Both values are per thread and set together; a later remember overwrites an earlier one, so
     * only the latest break is held.
     */
    private static final ThreadLocal<BlockPos> POS = new ThreadLocal<>();
    private static final ThreadLocal<ServerPlayer> PLAYER = new ThreadLocal<>();

    private FurnaceBreakMemory() {}

    /** Drop any remembered position and player. */
    public static void clear() {
        POS.remove();
        PLAYER.remove();
    }

    /** Remember that {@code breaker} is breaking the block at {@code blockPos}. */
    public static void remember(BlockPos blockPos, ServerPlayer breaker) {
        // The stored key is the result of m_7949_, and take matches it by equals.
        POS.set(blockPos.m_7949_());
        PLAYER.set(breaker);
    }

    /** Take (and forget) the breaker if it matches {@code blockPos}, else null. */
    @Nullable
    public static ServerPlayer take(BlockPos blockPos) {
        BlockPos pos = POS.get();
        // A different position leaves the memory intact, so a later take for the remembered
        // position still finds the breaker.
        if (pos != null && pos.equals(blockPos)) {
            ServerPlayer player = PLAYER.get();
            // Clearing on a match makes take one-shot: a second take for the same position returns
            // null.
            clear();
            return player;
        }
        return null;
    }
}
