// Stand-in of Forge 47's LivingExperienceDropEvent, posted before a living entity's XP drops.
package net.minecraftforge.event.entity.living;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class LivingExperienceDropEvent extends Event {
    private final LivingEntity entity;
    @Nullable private final Player attackingPlayer;
    /**
     * Only the current amount is kept; Forge's event also keeps the original one, returned by
     * getOriginalExperience.
     */
    private int droppedExperience;

    public LivingExperienceDropEvent(LivingEntity entity, @Nullable Player attackingPlayer, int droppedExperience) {
        this.entity = entity;
        this.attackingPlayer = attackingPlayer;
        this.droppedExperience = droppedExperience;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    @Nullable
    public Player getAttackingPlayer() {
        return attackingPlayer;
    }

    public int getDroppedExperience() {
        return droppedExperience;
    }

    public void setDroppedExperience(int droppedExperience) {
        this.droppedExperience = droppedExperience;
    }
}
