package com.daltenix.mixin;

import com.daltenix.xp.XpRedirect;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Hands the XP awarded into the world to XpRedirect, which may give it to a player instead. */
@Mixin(ExperienceOrb.class)
public class ExperienceOrbMixin {
    @Inject(method = "award", at = @At("HEAD"), cancellable = true)
    private static void daltenix$absorbAward(ServerLevel level, Vec3 pos, int amount, CallbackInfo ci) {
        if (XpRedirect.tryAbsorb(level, pos, amount))
            ci.cancel();
    }
}
