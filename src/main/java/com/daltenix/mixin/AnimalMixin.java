/*
 * Wraps the breeding step for the two parents in a context, so XP granted inside that call is
 * handled under it. Breeding.push creates the context at HEAD and XpContext.pop removes it at
 * RETURN. The pop relies on Breeding.push leaving exactly one context on the stack.
 */
package com.daltenix.mixin;

import com.daltenix.xp.Breeding;
import com.daltenix.xp.XpContext;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.animal.Animal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Wraps the breeding XP of the two parent animals in a breeding context. */
@Mixin(Animal.class)
public class AnimalMixin {
    @Inject(method = "finalizeSpawnChildFromBreeding", at = @At("HEAD"))
    private void daltenix$pushBreeding(ServerLevel level, Animal other, @Nullable AgeableMob baby, CallbackInfo ci) {
        // The cast goes through Object because the mixin class is not declared as an Animal, but
        // at runtime this is the Animal being bred.
        Breeding.push((Animal)(Object)this, other);
    }

    @Inject(method = "finalizeSpawnChildFromBreeding", at = @At("RETURN"))
    private void daltenix$popBreeding(ServerLevel level, Animal other, @Nullable AgeableMob baby, CallbackInfo ci) {
        XpContext.pop();
    }
}
