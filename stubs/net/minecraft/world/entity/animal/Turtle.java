// Stand-in of Minecraft 1.20.1's Turtle, whose breed goal spawns its breeding orb itself.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.BreedGoal;

public class Turtle extends Animal {
    public Turtle(ServerLevel level) {
        super("turtle", level);
    }

    public static class TurtleBreedGoal extends BreedGoal {
        public TurtleBreedGoal(Animal animal, Animal partner) {
            super(animal, partner);
        }

        @Override
        public void breed() {
            // Orb worth xpReward, not vanilla's random 1 to 7.
            animal.spawnOrb(animal.xpReward);
        }
    }
}
