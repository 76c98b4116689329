package com.daltenix.xp;

import com.daltenix.config.XpConfig;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.AbstractVillager;

/** Routes trade-derived XP to the trading customer. */
public final class Trading {
    private Trading() {}

    /** Push the trading customer of {@code trader} (or no redirect). */
    public static void push(AbstractVillager trader) {
        if (!XpConfig.isEnabled(XpSource.TRADING)) {
            XpContext.push(XpGrantContext.keep(XpSource.TRADING));
            return;
        }
        // Only a ServerPlayer customer that passes isUsable is redirected. Any other customer, or
        // none, pushes keep, so one entry is always pushed.
        if (trader.m_7962_() instanceof ServerPlayer player && XpGrant.isUsable(player)) {
            XpContext.push(XpGrantContext.redirect(XpSource.TRADING, player));
        } else {
            XpContext.push(XpGrantContext.keep(XpSource.TRADING));
        }
    }
}
