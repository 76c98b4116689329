// Stand-in of Minecraft 1.20.1's BreedGoal: an animal and its partner.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.animal.Animal;

public abstract class BreedGoal {
    protected final Animal animal;
    protected Animal partner;

    protected BreedGoal(Animal animal, Animal partner) {
        this.animal = animal;
        this.partner = partner;
    }

    public abstract void breed();
}
