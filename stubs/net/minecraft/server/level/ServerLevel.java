// Stand-in of Minecraft 1.20.1's ServerLevel: its players, the entities added to it, its furnaces,
// and a block broken by a player (ServerPlayerGameMode.destroyBlock with Forge's BreakEvent) or an explosion.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class ServerLevel extends Level {
    private static final BlockState AIR = new BlockState(new Block());

    public final List<ServerPlayer> players = new ArrayList<>();
    public final List<Entity> entities = new ArrayList<>();
    public final Map<BlockPos, AbstractFurnaceBlockEntity> furnaces = new HashMap<>();

    /** players. */
    public List<ServerPlayer> m_6907_() {
        return players;
    }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    /** getNearestPlayer: the nearest non-spectator within range. */
    @Nullable
    public Player m_45924_(double x, double y, double z, double range, boolean creativePlayers) {
        return players.stream().filter(player -> !player.m_5833_() && player.m_20275_(x, y, z) < range * range)
                .min(Comparator.comparingDouble(player -> player.m_20275_(x, y, z))).orElse(null);
    }

    /**
     * Removes the block at {@code pos}: broken by {@code player} after Forge's BreakEvent (then its exp
     * to drop pops at the block's centre), or by an explosion when {@code player} is null.
     */
    public void destroyBlock(BlockPos pos, BlockState state, @Nullable ServerPlayer player, int exp) {
        if (player != null) {
            BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(this, pos, state, player, exp);
            if (MinecraftForge.EVENT_BUS.post(event)) {
                return;
            }
            exp = event.getExpToDrop();
        }
        state.m_60734_().onRemove(state, this, pos, AIR, false);
        ExperienceOrb.award(this, Vec3.atCenterOf(pos), exp);
    }
}
