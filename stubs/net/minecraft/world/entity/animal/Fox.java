// Stand-in of Minecraft 1.20.1's Fox, whose breed goal spawns its breeding orb itself.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.BreedGoal;

public class Fox extends Animal {
    public Fox(ServerLevel level) {
        super("fox", level);
    }

    public static class FoxBreedGoal extends BreedGoal {
        public FoxBreedGoal(Animal animal, Animal partner) {
            super(animal, partner);
        }

        @Override
        public void breed() {
            // Orb worth xpReward, not vanilla's random 1 to 7.
            animal.spawnOrb(animal.xpReward);
        }
    }
}
