// Stand-in of Minecraft 1.20.1's MerchantOffer: the XP a trade is worth.
package net.minecraft.world.item.trading;

public record MerchantOffer(int xp) {
}
