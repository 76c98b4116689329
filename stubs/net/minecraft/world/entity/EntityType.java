// Stand-in of Minecraft 1.20.1's EntityType: an entity id.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;

public record EntityType<T extends Entity>(ResourceLocation id) {
}
