/*
 * Wraps the furnace block entity's award of stored recipe XP in a grant context. The HEAD hook
 * pushes a context that sends furnace XP to the given player when the furnace source is enabled
 * and XpGrant.isUsable accepts that player. Otherwise it pushes a context that keeps vanilla
 * behaviour. The RETURN hook pops it, and each path pushes exactly once.
 */
package com.daltenix.mixin;

import com.daltenix.config.XpConfig;
import com.daltenix.xp.XpContext;
import com.daltenix.xp.XpGrant;
import com.daltenix.xp.XpGrantContext;
import com.daltenix.xp.XpSource;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Redirects the furnace XP granted for used recipes to the player who takes the result. */
@Mixin(AbstractFurnaceBlockEntity.class)
public class AbstractFurnaceBlockEntityMixin {
    @Inject(method = "awardUsedRecipesAndPopExperience", at = @At("HEAD"))
    private void daltenix$pushTakenResult(ServerPlayer player, CallbackInfo ci) {
        // A keep context is still pushed when either check fails, so the pop at RETURN always has
        // a matching push.
        if (XpConfig.isEnabled(XpSource.FURNACES) && XpGrant.isUsable(player))
            XpContext.push(XpGrantContext.redirect(XpSource.FURNACES, player));
        else
            XpContext.push(XpGrantContext.keep(XpSource.FURNACES));
    }

    @Inject(method = "awardUsedRecipesAndPopExperience", at = @At("RETURN"))
    private void daltenix$popTakenResult(ServerPlayer player, CallbackInfo ci) {
        XpContext.pop();
    }
}
