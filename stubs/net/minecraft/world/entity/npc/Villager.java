// Stand-in of Minecraft 1.20.1's Villager.
package net.minecraft.world.entity.npc;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.trading.MerchantOffer;

public class Villager extends AbstractVillager {
    public Villager(ServerLevel level) {
        super("villager", level);
    }

    @Override
    public void rewardTradeXp(MerchantOffer offer) {
        // The orb holds the offer's xp; vanilla instead rolls 3 to 6, plus 5 on a level-up.
        spawnOrb(offer.xp());
    }
}
