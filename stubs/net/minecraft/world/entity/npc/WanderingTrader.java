// Stand-in of Minecraft 1.20.1's WanderingTrader.
package net.minecraft.world.entity.npc;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.trading.MerchantOffer;

public class WanderingTrader extends AbstractVillager {
    public WanderingTrader(ServerLevel level) {
        super("wandering_trader", level);
    }

    @Override
    public void rewardTradeXp(MerchantOffer offer) {
        // The orb holds the offer's xp; vanilla rolls 3 to 6, spawned only for offers that reward
        // XP.
        spawnOrb(offer.xp());
    }
}
