package com.daltenix.xp;

import com.daltenix.config.XpConfig;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Animal;

/** Routes breeding XP to the player who bred the parents. */
public final class Breeding {
    private Breeding() {}

    /** Push a context for whoever bred {@code self}, falling back to {@code partner}'s breeder. */
    public static void push(@Nullable Animal self, @Nullable Animal partner) {
        // Every path pushes exactly one context, keep or redirect, so a single pop always balances
        // this call.
        if (self == null || !XpConfig.isEnabled(XpSource.BREEDING)) {
            XpContext.push(XpGrantContext.keep(XpSource.BREEDING));
            return;
        }
        ServerPlayer cause = self.m_27592_();
        // The partner's player is tried only when self yields none.
        if (cause == null && partner != null) {
            cause = partner.m_27592_();
        }
        if (cause != null && XpGrant.isUsable(cause)) {
            XpContext.push(XpGrantContext.redirect(XpSource.BREEDING, cause));
        } else {
            XpContext.push(XpGrantContext.keep(XpSource.BREEDING));
        }
    }
}
