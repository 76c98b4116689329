/*
 * Wraps a fishing hook's retrieve call in a grant context, so fishing XP produced inside it goes
 * to the hook's owner. The HEAD hook redirects only when fishing is enabled, the owner is a
 * ServerPlayer and XpGrant.isUsable accepts that player. Any other case pushes a keep context, and
 * the RETURN hook pops whichever was pushed.
 */
package com.daltenix.mixin;

import com.daltenix.config.XpConfig;
import com.daltenix.xp.XpContext;
import com.daltenix.xp.XpGrant;
import com.daltenix.xp.XpGrantContext;
import com.daltenix.xp.XpSource;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Redirects fishing XP to the player who reeled the catch in. */
@Mixin(FishingHook.class)
public class FishingHookMixin {
    @Inject(method = "retrieve", at = @At("HEAD"))
    private void daltenix$pushFishing(ItemStack tool, CallbackInfoReturnable<Integer> cir) {
        FishingHook hook = (FishingHook)(Object)this;
        // A null owner fails the instanceof test and takes the keep branch.
        if (XpConfig.isEnabled(XpSource.FISHING)
            && hook.m_37168_() instanceof ServerPlayer sp
            && XpGrant.isUsable(sp))
            XpContext.push(XpGrantContext.redirect(XpSource.FISHING, sp));
        else
            XpContext.push(XpGrantContext.keep(XpSource.FISHING));
    }

    @Inject(method = "retrieve", at = @At("RETURN"))
    private void daltenix$popFishing(ItemStack tool, CallbackInfoReturnable<Integer> cir) {
        XpContext.pop();
    }
}
