// Stand-in of Minecraft 1.20.1's AbstractFurnaceBlock (furnace, blast furnace, smoker): once removed,
// its block entity's stored smelting XP is awarded at the block's centre.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractFurnaceBlock extends Block {
    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (!state.m_60713_(newState.m_60734_()) && level instanceof ServerLevel serverLevel) {
            AbstractFurnaceBlockEntity furnace = serverLevel.furnaces.remove(pos);
            if (furnace != null) {
                furnace.popExperience(serverLevel, Vec3.atCenterOf(pos));
            }
        }
    }
}
