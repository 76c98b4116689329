// Stand-in of Minecraft 1.20.1's LivingEntity with Forge's patch: its XP drops through
// LivingExperienceDropEvent, then ExperienceOrb.award.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;

public abstract class LivingEntity extends Entity {
    public final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    /** The XP this entity's death, or its breeding, is worth (vanilla rolls or computes it). */
    public int xpReward;
    /** lastHurtByPlayer. */
    @Nullable protected Player f_20888_;

    protected LivingEntity(String typeId, ServerLevel level) {
        super(typeId, level);
    }

    public void setLastHurtByPlayer(@Nullable Player player) {
        f_20888_ = player;
    }

    public void dropExperience() {
        LivingExperienceDropEvent event = new LivingExperienceDropEvent(this, f_20888_, xpReward);
        MinecraftForge.EVENT_BUS.post(event);
        ExperienceOrb.award(level, m_20182_(), event.getDroppedExperience());
    }
}
