/*
 * Wraps the turtle breed goal's breed call in a breeding context built from the goal's animal and
 * partner, which it reads through BreedGoalAccess. It pops the context when breed returns, which
 * relies on Breeding.push pushing exactly one context.
 */
package com.daltenix.mixin;

import com.daltenix.xp.Breeding;
import com.daltenix.xp.XpContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Wraps the turtle breed goal's breeding XP in a breeding context. */
@Mixin(targets = "net.minecraft.world.entity.animal.Turtle$TurtleBreedGoal")
public class TurtleBreedGoalMixin {
    @Inject(method = "breed", at = @At("HEAD"))
    private void daltenix$push(CallbackInfo ci) {
        // The cast to BreedGoalAccess works because this goal is a BreedGoal, the class that
        // accessor is applied to.
        Breeding.push(((BreedGoalAccess)this).daltenix$getAnimal(), ((BreedGoalAccess)this).daltenix$getPartner());
    }

    @Inject(method = "breed", at = @At("RETURN"))
    private void daltenix$pop(CallbackInfo ci) {
        XpContext.pop();
    }
}
