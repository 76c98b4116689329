package com.daltenix.mixin;

import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.animal.Animal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the fields {@code BreedGoal.animal}/{@code partner} to our own mixins. */
@Mixin(BreedGoal.class)
public interface BreedGoalAccess {
    /**
     * The string must match the field's name in BreedGoal for the accessor to apply.
     */
    @Accessor("animal")
    Animal daltenix$getAnimal();

    @Accessor("partner")
    Animal daltenix$getPartner();
}
