package com.daltenix.handler;

import com.daltenix.DalteNix;
import com.daltenix.config.XpConfig;
import com.daltenix.xp.XpGrant;
import com.daltenix.xp.XpSource;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Intercepts the XP generated when a mob dies. */
@Mod.EventBusSubscriber(modid = DalteNix.MOD_ID)
public final class MobXpHandler {
    private MobXpHandler() {
    }

    // Runs at LOWEST so changes made by other handlers to the dropped XP are taken into account.
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onExperienceDrop(LivingExperienceDropEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) {
            return;
        }

        // Nothing to move when the drop is zero or negative.
        int xp = event.getDroppedExperience();
        if (xp <= 0) {
            return;
        }

        // The PLAYER_DEATH check comes before the blacklist: it is a player, not a mob.
        if (entity instanceof Player dead) {
            // Players never reach the mob blacklist or the MOB_KILLS setting.
            grantPlayerDeath(event, dead, xp);
        } else if (!XpConfig.isBlacklisted(entity.m_6095_()) && XpConfig.isEnabled(XpSource.MOB_KILLS)
                && event.getAttackingPlayer() instanceof ServerPlayer killer && XpGrant.isUsable(killer)) {
            // Zeroed before the grant so the XP is not paid twice.
            event.setDroppedExperience(0);
            XpGrant.give(killer, xp);
        }
    }

    private static void grantPlayerDeath(LivingExperienceDropEvent event, Player dead, int xp) {
        // With PLAYER_DEATH off, orbs drop even when a player landed the killing blow.
        if (!XpConfig.isEnabled(XpSource.PLAYER_DEATH)) {
            return;
        }

        // A player credited with their own death does not get their XP back.
        if (event.getAttackingPlayer() instanceof ServerPlayer killer && killer != dead && XpGrant.isUsable(killer)) {
            event.setDroppedExperience(0);
            XpGrant.give(killer, xp);
        }
    }
}
