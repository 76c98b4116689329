package com.daltenix.handler;

import com.daltenix.DalteNix;
import com.daltenix.config.XpConfig;
import com.daltenix.xp.FurnaceBreakMemory;
import com.daltenix.xp.XpGrant;
import com.daltenix.xp.XpSource;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.SpawnerBlock;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Intercepts the XP generated when a player breaks a block. */
@Mod.EventBusSubscriber(modid = DalteNix.MOD_ID)
public final class BlockXpHandler {
    private BlockXpHandler() {
    }

    /**
     * Runs at LOWEST so it acts after other mods' BlockEvent.BreakEvent handlers:
     * a cancellation by them is respected, and setExpToDrop lands after theirs and
     * always wins. This handler also resets the stale furnace memory of the PREVIOUS
     * break, before checking cancellation — otherwise an explosion or a hopper could
     * reward a player who did not break the block.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        FurnaceBreakMemory.clear();

        // Only a server player that XpGrant.isUsable accepts goes further. Every other case leaves
        // the vanilla drop untouched.
        if (event.isCanceled() || event.getLevel().m_5776_()
                || !(event.getPlayer() instanceof ServerPlayer player) || !XpGrant.isUsable(player)) {
            return;
        }

        // Recorded before the xp check below, so the breaker is remembered even when this event
        // reports no XP.
        if (event.getState().m_60734_() instanceof AbstractFurnaceBlock && XpConfig.isEnabled(XpSource.FURNACES)) {
            FurnaceBreakMemory.remember(event.getPos(), player);
        }

        int xp = event.getExpToDrop();
        if (xp <= 0) {
            return;
        }

        // Every block other than a spawner counts as ORES, modded blocks included.
        XpSource source = event.getState().m_60734_() instanceof SpawnerBlock ? XpSource.SPAWNERS : XpSource.ORES;
        if (!XpConfig.isEnabled(source)) {
            return;
        }

        // The drop is zeroed before the grant, so the same XP is not paid both as orbs and
        // directly.
        event.setExpToDrop(0);
        XpGrant.give(player, xp);
    }
}
