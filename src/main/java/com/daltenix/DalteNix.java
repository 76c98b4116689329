/*
 * Registers one common config spec with the mod loading context when the mod is constructed, under
 * the mod id shared by its event subscribers.
 */
package com.daltenix;

import com.daltenix.config.XpConfig;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(DalteNix.MOD_ID)
public class DalteNix {
    public static final String MOD_ID = "daltenix";

    public DalteNix(FMLJavaModLoadingContext context) {
        // Registering as COMMON gives one config that is read on both client and server sides.
        context.registerConfig(ModConfig.Type.COMMON, XpConfig.spec());
    }
}
