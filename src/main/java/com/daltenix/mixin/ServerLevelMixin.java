/*
 * Stops a server level from adding an experience orb whenever XpRedirect.tryAbsorbOrb accepts it,
 * given the level, the orb's position and its m_20801_.
 */
package com.daltenix.mixin;

import com.daltenix.xp.XpRedirect;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Hands a single experience orb spawned inside a redirecting context to XpRedirect. */
@Mixin(ServerLevel.class)
public class ServerLevelMixin {
    /**
     * Runs at HEAD, so an absorbed orb never reaches the level; setReturnValue skips the rest and
     * makes addFreshEntity return false.
     */
    @Inject(method = "addFreshEntity", at = @At("HEAD"), cancellable = true)
    private void daltenix$absorbOrb(Entity entity, CallbackInfoReturnable<Boolean> cir) {
        // The cast goes through Object because the mixin class is not a ServerLevel to the
        // compiler; at run time this is the level.
        if (entity instanceof ExperienceOrb orb
            && XpRedirect.tryAbsorbOrb((ServerLevel)(Object)this, orb.m_20182_(), orb.m_20801_()))
            cir.setReturnValue(false);
    }
}
