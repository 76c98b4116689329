// Stand-in of Minecraft 1.20.1's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    private EnchantmentHelper() {}

    /** getRandomItemWith: a random equipped item with {@code enchantment} that passes {@code filter}, or null. */
    @Nullable
    public static Map.Entry<EquipmentSlot, ItemStack> m_44839_(Enchantment enchantment, LivingEntity entity,
                                                                Predicate<ItemStack> filter) {
        // Every equipped slot is searched; vanilla checks only the enchantment's own slots.
        List<Map.Entry<EquipmentSlot, ItemStack>> found = entity.equipment.entrySet().stream()
                .filter(entry -> entry.getValue().enchantments.contains(enchantment) && filter.test(entry.getValue()))
                .toList();
        return found.isEmpty() ? null : found.get(entity.m_217043_().nextInt(found.size()));
    }
}
