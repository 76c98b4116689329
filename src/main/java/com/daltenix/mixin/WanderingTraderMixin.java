/*
 * Wraps a wandering trader's rewardTradeXp in the trading context that Trading.push builds from
 * this trader, so XP spawned for a completed trade is handled under it. The RETURN pop relies on
 * that push leaving exactly one context.
 */
package com.daltenix.mixin;

import com.daltenix.xp.Trading;
import com.daltenix.xp.XpContext;

import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.item.trading.MerchantOffer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Source: trading. */
@Mixin(WanderingTrader.class)
public class WanderingTraderMixin {
    @Inject(method = "rewardTradeXp", at = @At("HEAD"))
    private void daltenix$pushTrade(MerchantOffer offer, CallbackInfo ci) {
        Trading.push((WanderingTrader)(Object)this);
    }

    @Inject(method = "rewardTradeXp", at = @At("RETURN"))
    private void daltenix$popTrade(MerchantOffer offer, CallbackInfo ci) {
        // Runs when rewardTradeXp returns, removing the context pushed at HEAD of the same call.
        XpContext.pop();
    }
}
