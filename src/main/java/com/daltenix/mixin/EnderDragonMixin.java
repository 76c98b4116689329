/*
 * Chooses who gets the XP the Ender Dragon releases during its death animation, pushing one
 * context at the start of each tickDeath call and popping it at the end. The checks run in order.
 * If the dragon's type is blacklisted or mob-kill XP is off, vanilla behaviour is kept. Otherwise
 * the XP goes to the last player who hurt the dragon if that player is usable, then to the nearest
 * player within 128 blocks, and failing both, vanilla behaviour is kept.
 */
package com.daltenix.mixin;

import com.daltenix.config.XpConfig;
import com.daltenix.xp.XpContext;
import com.daltenix.xp.XpGrant;
import com.daltenix.xp.XpGrantContext;
import com.daltenix.xp.XpRedirect;
import com.daltenix.xp.XpSource;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Redirects the XP dropped during the Ender Dragon death animation. */
@Mixin(EnderDragon.class)
public abstract class EnderDragonMixin {
    @Inject(method = "tickDeath", at = @At("HEAD"))
    private void daltenix$pushDragonXp(CallbackInfo ci) {
        EnderDragon dragon = (EnderDragon)(Object)this;
        if (XpConfig.isBlacklisted(dragon.m_6095_()) || !XpConfig.isEnabled(XpSource.MOB_KILLS)) {
            XpContext.push(XpGrantContext.keep(XpSource.MOB_KILLS));
            return;
        }
        // The cast works because LivingEntityMixin is applied to LivingEntity, a superclass of
        // EnderDragon, and exposes its last-hurt-by-player field.
        Player attacker = ((LivingEntityMixin)(Object)this).daltenix$getLastHurtByPlayer();
        if (attacker instanceof ServerPlayer sp && XpGrant.isUsable(sp)) {
            XpContext.push(XpGrantContext.redirect(XpSource.MOB_KILLS, sp));
            return;
        }
        // No usable attacker: fall back to the nearest player within 128 blocks.
        if (dragon.m_9236_() instanceof ServerLevel sl) {
            // The search is centred on the dragon's current position, and a null result falls
            // through to the final keep.
            ServerPlayer nearest = XpRedirect.nearest(sl, dragon.m_20182_(), 128.0);
            if (nearest != null) {
                XpContext.push(XpGrantContext.redirect(XpSource.MOB_KILLS, nearest));
                return;
            }
        }
        // Reached when the dragon is not in a ServerLevel or no player is in range, and a context
        // is still pushed so the RETURN pop has one to remove.
        XpContext.push(XpGrantContext.keep(XpSource.MOB_KILLS));
    }

    @Inject(method = "tickDeath", at = @At("RETURN"))
    private void daltenix$popDragonXp(CallbackInfo ci) {
        XpContext.pop();
    }
}
