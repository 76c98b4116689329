package com.daltenix.mixin;

import com.daltenix.config.XpConfig;
import com.daltenix.xp.XpContext;
import com.daltenix.xp.XpGrant;
import com.daltenix.xp.XpGrantContext;
import com.daltenix.xp.XpSource;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Wraps dropExperience of every LivingEntity: mob-kill XP goes to the last player who hurt the
 * mob, player-death XP to the player who last hurt the dying player.
 */
@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {
    @Shadow @Nullable protected Player f_20888_;

    /** @return the last player to hurt this entity. */
    public Player daltenix$getLastHurtByPlayer() { return f_20888_; }

    @Inject(method = "dropExperience", at = @At("HEAD"))
    private void daltenix$pushDeathXp(CallbackInfo ci) {
        LivingEntity self = (LivingEntity)(Object)this;

        // Players are checked first, so their death XP never goes through the mob blacklist or the
        // MOB_KILLS switch.
        if (self instanceof Player dying) {
            XpContext.push(playerDeath(dying));
            return;
        }
        // Keep still pushes, so the RETURN pop is always matched.
        if (XpConfig.isBlacklisted(self.m_6095_()) || !XpConfig.isEnabled(XpSource.MOB_KILLS)) {
            XpContext.push(XpGrantContext.keep(XpSource.MOB_KILLS));
            return;
        }
        // Credit whoever last hurt the mob, if that player can receive XP.
        if (f_20888_ instanceof ServerPlayer sp && XpGrant.isUsable(sp))
            XpContext.push(XpGrantContext.redirect(XpSource.MOB_KILLS, sp));
        else
            XpContext.push(XpGrantContext.keep(XpSource.MOB_KILLS));
    }

    @Inject(method = "dropExperience", at = @At("RETURN"))
    private void daltenix$popDeathXp(CallbackInfo ci) {
        XpContext.pop();
    }

    /**
     * Returns keep when PLAYER_DEATH is off or when no other usable player last hurt the dying
     * one.
     */
    private static XpGrantContext playerDeath(Player dying) {
        if (!XpConfig.isEnabled(XpSource.PLAYER_DEATH)) return XpGrantContext.keep(XpSource.PLAYER_DEATH);
        LivingEntityMixin mixin = (LivingEntityMixin)(Object)dying;
        // sp != dying keeps a player's own XP with vanilla behaviour instead of handing it back to
        // the same player.
        if (mixin.f_20888_ instanceof ServerPlayer sp && sp != dying && XpGrant.isUsable(sp))
            return XpGrantContext.redirect(XpSource.PLAYER_DEATH, sp);
        return XpGrantContext.keep(XpSource.PLAYER_DEATH);
    }
}
