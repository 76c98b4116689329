package com.daltenix.mixin;

import com.daltenix.config.XpConfig;
import com.daltenix.xp.FurnaceBreakMemory;
import com.daltenix.xp.XpContext;
import com.daltenix.xp.XpGrant;
import com.daltenix.xp.XpGrantContext;
import com.daltenix.xp.XpSource;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Redirects the stored smelting XP released when a furnace block is removed to the player
 * remembered as having broken it, if any.
 */
@Mixin(AbstractFurnaceBlock.class)
public class AbstractFurnaceBlockMixin {
    /** Set when HEAD pushed a context, so RETURN only pops when there is something to pop. */
    private static final ThreadLocal<Boolean> PUSHED = ThreadLocal.withInitial(() -> false);

    /**
     * Unlike the other mixins, this HEAD hook can return without pushing, so PUSHED records
     * whether RETURN owes a pop.
     */
    @Inject(method = "onRemove", at = @At("HEAD"))
    private void daltenix$pushBrokenFurnace(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving, CallbackInfo ci) {
        // Same block staying in place (only its state changes): nothing is released.
        if (state.m_60713_(newState.m_60734_())) return;

        // Pushing even when off keeps the stack shape the same as the enabled path.
        if (!XpConfig.isEnabled(XpSource.FURNACES)) {
            // Off: push a non-redirecting context so the XP stays where vanilla puts it.
            XpContext.push(XpGrantContext.keep(XpSource.FURNACES));
            PUSHED.set(true);
            return;
        }

        // Use the remembered breaker if there is a usable one; otherwise keep vanilla behaviour.
        ServerPlayer breaker = FurnaceBreakMemory.take(pos);
        if (breaker != null && XpGrant.isUsable(breaker))
            XpContext.push(XpGrantContext.redirect(XpSource.FURNACES, breaker));
        else
            XpContext.push(XpGrantContext.keep(XpSource.FURNACES));
        PUSHED.set(true);
    }

    @Inject(method = "onRemove", at = @At("RETURN"))
    private void daltenix$popBrokenFurnace(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving, CallbackInfo ci) {
        // Reset after popping so a later call that skips the push does not pop a context it never
        // pushed. PUSHED is a ThreadLocal, so each thread keeps its own flag.
        if (PUSHED.get()) {
            XpContext.pop();
            PUSHED.set(false);
        }
    }
}
