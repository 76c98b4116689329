// Stand-in of Forge 47's ForgeRegistries: an entity type's key is its id.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public final class ForgeRegistries {
    public static final Registry<EntityType<?>> ENTITY_TYPES = EntityType::id;

    private ForgeRegistries() {}

    public interface Registry<V> {
        ResourceLocation getKey(V value);
    }
}
