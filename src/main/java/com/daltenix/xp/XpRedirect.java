package com.daltenix.xp;

import com.daltenix.config.XpConfig;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.phys.Vec3;

/**
 * Dispatcher for XP granted into the world. Either hands the amount to a
 * player or declines so the normal behavior runs unchanged:
 * <ul>
 *   <li>a context is on the stack → redirect to its player, or decline when it
 *       does not redirect or its source is off;</li>
 *   <li>a grindstone menu is open nearby → redirect to that player;</li>
 *   <li>otherwise award the nearest player if {@code other} is on.</li>
 * </ul>
 */
public final class XpRedirect {
    /** Squared grindstone search distance (8 blocks). */
    private static final double GRINDSTONE_REACH_SQR = 64.0;

    private XpRedirect() {}

    /** Returns true when the XP was handled and must not be spawned. */
    public static boolean tryAbsorb(ServerLevel level, Vec3 pos, int amount) {
        if (amount <= 0) {
            return false;
        }
        XpGrantContext ctx = XpContext.peek();
        // The stack takes precedence. A keep context blocks both the grindstone and nearest-player
        // fallbacks, so the XP spawns normally.
        if (ctx == null) {
            ctx = grindstoneUser(level, pos);
        }
        // The nearest-player award runs only when there is no context and no nearby grindstone
        // user.
        if (ctx == null) {
            return absorbOther(level, pos, amount);
        }
        if (!ctx.redirect() || ctx.player() == null || !XpGrant.isUsable(ctx.player())) {
            return false;
        }
        // The source is checked again here, so a source switched off after its context was pushed
        // still declines.
        if (!XpConfig.isEnabled(ctx.source())) {
            return false;
        }
        XpGrant.give(ctx.player(), amount);
        return true;
    }

    /**
     * Like {@link #tryAbsorb} but for a single experience orb. Only inside a
     * redirecting context is the orb absorbed; everywhere else it spawns
     * normally.
     */
    public static boolean tryAbsorbOrb(ServerLevel level, Vec3 pos, int amount) {
        // Unlike tryAbsorb, there is no grindstone or nearest-player fallback; outside a
        // redirecting context the orb always spawns.
        XpGrantContext ctx = XpContext.peek();
        if (ctx == null || !ctx.redirect() || ctx.player() == null || !XpGrant.isUsable(ctx.player())) {
            return false;
        }
        if (!XpConfig.isEnabled(ctx.source())) {
            return false;
        }
        if (amount <= 0) {
            return false;
        }
        XpGrant.give(ctx.player(), amount);
        return true;
    }

    private static boolean absorbOther(ServerLevel level, Vec3 pos, int amount) {
        if (!XpConfig.isEnabled(XpSource.OTHER)) {
            return false;
        }
        ServerPlayer near = nearest(level, pos, XpConfig.otherRange());
        if (near == null) {
            return false;
        }
        XpGrant.give(near, amount);
        return true;
    }

    /** A context for the grindstone user nearest to {@code pos}, or null if none is open. */
    @Nullable
    private static XpGrantContext grindstoneUser(ServerLevel level, Vec3 pos) {
        ServerPlayer best = null;
        // Starting at the reach limit admits only players within 8 blocks. Because the test is <=,
        // an equal distance goes to the later player in the list.
        double bestDist = GRINDSTONE_REACH_SQR;
        for (ServerPlayer sp : level.m_6907_()) {
            if (!(sp.f_36096_ instanceof GrindstoneMenu) || !XpGrant.isUsable(sp)) {
                continue;
            }
            double d = sp.m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
            if (d <= bestDist) {
                bestDist = d;
                best = sp;
            }
        }
        if (best == null) {
            return null;
        }
        // A user found while GRINDSTONE is off yields keep, which makes tryAbsorb decline and also
        // skips the OTHER award.
        return XpConfig.isEnabled(XpSource.GRINDSTONE)
                ? XpGrantContext.redirect(XpSource.GRINDSTONE, best)
                : XpGrantContext.keep(XpSource.GRINDSTONE);
    }

    /** Nearest usable player within {@code range}, or null. */
    @Nullable
    public static ServerPlayer nearest(ServerLevel level, Vec3 pos, double range) {
        Player found = level.m_45924_(pos.f_82479_, pos.f_82480_, pos.f_82481_, range, false);
        if (found instanceof ServerPlayer sp && XpGrant.isUsable(sp)) {
            return sp;
        }
        return null;
    }
}
