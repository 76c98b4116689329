// Stand-in of Minecraft 1.20.1's AbstractVillager: its customer, and the orb a trade spawns.
package net.minecraft.world.entity.npc;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffer;

public abstract class AbstractVillager extends AgeableMob {
    @Nullable private Player tradingPlayer;

    protected AbstractVillager(String typeId, ServerLevel level) {
        super(typeId, level);
    }

    public void setTradingPlayer(@Nullable Player player) {
        tradingPlayer = player;
    }

    /** getTradingPlayer. */
    @Nullable
    public Player m_7962_() {
        return tradingPlayer;
    }

    /**
     * Public here; vanilla declares it protected and calls it from notifyTrade.
     */
    public abstract void rewardTradeXp(MerchantOffer offer);
}
