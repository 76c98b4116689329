// Stand-in of Minecraft 1.20.1's GrindstoneMenu: taking its result awards XP at the grindstone's centre.
package net.minecraft.world.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.phys.Vec3;

public class GrindstoneMenu extends AbstractContainerMenu {
    private final ServerLevel level;
    private final BlockPos pos;

    public GrindstoneMenu(ServerLevel level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public void takeResult(int xp) {
        // The XP arrives as an argument; vanilla derives it from the removed enchantments.
        ExperienceOrb.award(level, Vec3.atCenterOf(pos), xp);
    }
}
