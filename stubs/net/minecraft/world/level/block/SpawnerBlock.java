// Stand-in of Minecraft 1.20.1's SpawnerBlock.
package net.minecraft.world.level.block;

public class SpawnerBlock extends Block {
}
