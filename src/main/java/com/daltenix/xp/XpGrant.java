package com.daltenix.xp;

import com.daltenix.config.XpConfig;

import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

/**
 * Single delivery point: adds XP to a player, optionally repairing Mending
 * items first the way collected orbs do.
 */
public final class XpGrant {
    private XpGrant() {}

    /** Adds {@code xp} XP to {@code player}, after any Mending repairs. */
    public static void give(ServerPlayer player, int xp) {
        // Zero or negative amounts, spectators and removed players get nothing, and no sound
        // plays.
        if (xp <= 0 || player.m_5833_() || player.m_213877_()) {
            return;
        }
        int leftover = applyMending(player, xp);
        if (leftover > 0) {
            player.m_6756_(leftover);
        }
        if (!XpConfig.muteXpSound()) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11871_, SoundSource.PLAYERS, 0.1F,
                    0.9F + 0.35F * (player.m_217043_().m_188501_() - player.m_217043_().m_188501_()));
        }
    }

    /** Repairs Mending items with {@code xp}; returns the XP left after repairs. */
    private static int applyMending(ServerPlayer player, int xp) {
        if (!XpConfig.applyMending()) {
            return xp;
        }
        // The guard caps the loop at 64 repairs; XP still left after that is added normally.
        int guard = 0;
        while (xp > 0 && guard++ < 64) {
            Map.Entry<EquipmentSlot, ItemStack> entry =
                    EnchantmentHelper.m_44839_(Enchantments.f_44962_, player, ItemStack::m_41768_);
            if (entry == null) {
                break;
            }
            ItemStack stack = entry.getValue();
            // Each XP point repairs two points, capped at the stack's m_41773_ value. With xp 5
            // and a value of 4, repair is 4 and xp falls to 3.
            int repair = Math.min(xp * 2, stack.m_41773_());
            if (repair <= 0) {
                break;
            }
            stack.m_41721_(stack.m_41773_() - repair);
            // An odd repair rounds down. With xp 5 and a value of 3, three points are repaired for
            // 1 XP, leaving 4.
            xp -= repair / 2;
        }
        return Math.max(xp, 0);
    }

    /** A server player that may receive XP (not a spectator, not removed). */
    public static boolean isUsable(Player player) {
        // The pattern also rejects players that are not ServerPlayer.
        return player instanceof ServerPlayer sp && !sp.m_5833_() && !sp.m_213877_();
    }
}
