/*
 * Wraps a thrown experience bottle's onHit in a grant context, so the XP it releases goes to
 * whoever threw it. The HEAD hook redirects only when the bottle source is enabled, the bottle's
 * owner is a ServerPlayer and that player is usable. Otherwise it pushes a keep context, and the
 * RETURN hook pops whichever was pushed.
 */
package com.daltenix.mixin;

import com.daltenix.config.XpConfig;
import com.daltenix.xp.XpContext;
import com.daltenix.xp.XpGrant;
import com.daltenix.xp.XpGrantContext;
import com.daltenix.xp.XpSource;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.ThrownExperienceBottle;
import net.minecraft.world.phys.HitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Redirects the XP of a thrown experience bottle to the player who threw it. */
@Mixin(ThrownExperienceBottle.class)
public class ThrownExperienceBottleMixin {
    @Inject(method = "onHit", at = @At("HEAD"))
    private void daltenix$pushBottle(HitResult hit, CallbackInfo ci) {
        ThrownExperienceBottle bottle = (ThrownExperienceBottle)(Object)this;
        // An owner that is null or not a ServerPlayer takes the keep branch.
        if (XpConfig.isEnabled(XpSource.EXPERIENCE_BOTTLES)
            && bottle.m_19749_() instanceof ServerPlayer sp
            && XpGrant.isUsable(sp))
            XpContext.push(XpGrantContext.redirect(XpSource.EXPERIENCE_BOTTLES, sp));
        else
            XpContext.push(XpGrantContext.keep(XpSource.EXPERIENCE_BOTTLES));
    }

    @Inject(method = "onHit", at = @At("RETURN"))
    private void daltenix$popBottle(HitResult hit, CallbackInfo ci) {
        XpContext.pop();
    }
}
