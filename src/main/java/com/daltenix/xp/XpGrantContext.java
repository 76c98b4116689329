package com.daltenix.xp;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

/**
 * The redirect decision for one XP source: either redirect to {@code player}
 * or keep the XP where it is.
 */
public record XpGrantContext(XpSource source, @Nullable ServerPlayer player, boolean redirect) {
    /**
     * The record constructor can still pair redirect true with a null player, which is why readers
     * also check player.
     */
    public static XpGrantContext redirect(XpSource source, ServerPlayer player) {
        return new XpGrantContext(source, player, true);
    }

    public static XpGrantContext keep(XpSource source) {
        return new XpGrantContext(source, null, false);
    }
}
