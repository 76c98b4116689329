/*
 * Declares the common config: one on/off switch per XP source, a range for the catch-all source,
 * two grant settings and a mob blacklist. The static block builds every value and the final spec
 * in order, and the mod class registers that spec through spec(). Handlers query isEnabled,
 * isBlacklisted and the settings getters when XP would drop. The blacklist strings are parsed into
 * ResourceLocation ids by onLoad on each mod config event and kept in a set that isBlacklisted
 * reads.
 */
package com.daltenix.config;

import com.daltenix.DalteNix;
import com.daltenix.xp.XpSource;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.ForgeRegistries;

/** Common configuration of the mod. */
@Mod.EventBusSubscriber(modid = DalteNix.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class XpConfig {
    /**
     * The builder is only used inside the static block; each push and define adds to it in call
     * order, so that block must finish before SPEC is built.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    private static final ForgeConfigSpec.BooleanValue MOB_KILLS;
    private static final ForgeConfigSpec.BooleanValue PLAYER_DEATH;
    private static final ForgeConfigSpec.BooleanValue ORES;
    private static final ForgeConfigSpec.BooleanValue SPAWNERS;
    private static final ForgeConfigSpec.BooleanValue FURNACES;
    private static final ForgeConfigSpec.BooleanValue FISHING;
    private static final ForgeConfigSpec.BooleanValue BREEDING;
    private static final ForgeConfigSpec.BooleanValue TRADING;
    private static final ForgeConfigSpec.BooleanValue EXPERIENCE_BOTTLES;
    private static final ForgeConfigSpec.BooleanValue GRINDSTONE;
    private static final ForgeConfigSpec.BooleanValue OTHER;
    private static final ForgeConfigSpec.DoubleValue OTHER_RANGE;
    private static final ForgeConfigSpec.BooleanValue APPLY_MENDING;
    private static final ForgeConfigSpec.BooleanValue MUTE_XP_SOUND;
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> MOB_BLACKLIST;

    /**
     * Package-private so other config code can reach it; outside callers go through spec().
     */
    static final ForgeConfigSpec SPEC;
    /**
     * Parsed form of MOB_BLACKLIST, rebuilt by onLoad; until the first config event it is empty,
     * so isBlacklisted returns false for every mob.
     */
    private static final Set<ResourceLocation> BLACKLIST;

    static {
        // Each push opens a section, so keys below become sources.mob_kills and so on until the
        // matching pop.
        BUILDER.comment(
                "Each key is true or false.",
                "true  = no orb; XP goes to the player who earned it.",
                "false = vanilla orbs for that source."
        ).push("sources");

        MOB_KILLS = BUILDER
                .comment("Mobs killed by a player. Credit goes to the player who landed the last hit.",
                        "Blacklisted mobs still drop orbs even when this option is true.")
                .define("mob_kills", true);
        PLAYER_DEATH = BUILDER
                .comment("Player death. false by default: orbs drop, so the death penalty and PvP pickup stay.",
                        "true: XP goes to the player who landed the killing blow. With no player killer, orbs still drop.")
                .define("player_death", false);
        ORES = BUILDER
                .comment("Breaking blocks that grant XP: coal, diamond, emerald, lapis, redstone,",
                        "nether quartz, nether gold, deepslate variants, and any other block (including modded ones)",
                        "whose XP is granted through block breaking, except spawners.")
                .define("ores", true);
        SPAWNERS = BUILDER
                .comment("Breaking a monster spawner.")
                .define("spawners", true);
        FURNACES = BUILDER
                .comment("Smelting: furnace, blast furnace, and smoker.",
                        "XP goes to the player who takes the result, or to the player who breaks the block if XP was still stored.",
                        "An explosion or a hopper names nobody: orbs still drop.")
                .define("furnaces", true);
        FISHING = BUILDER
                .comment("Fishing. XP goes to the player holding the rod.")
                .define("fishing", true);
        BREEDING = BUILDER
                .comment("Animal breeding, including foxes and turtles. XP goes to the player who fed them.")
                .define("breeding", true);
        TRADING = BUILDER
                .comment("Trades with a villager or a wandering trader. XP goes to the player who is trading.")
                .define("trading", true);
        EXPERIENCE_BOTTLES = BUILDER
                .comment("Experience bottle thrown by a player. XP returns to the thrower.",
                        "A bottle fired by a dispenser has no player: orbs still drop.")
                .define("experience_bottles", true);
        GRINDSTONE = BUILDER
                .comment("Grindstone, when enchantments are removed. XP goes to the player using the grindstone.")
                .define("grindstone", true);
        OTHER = BUILDER
                .comment("Any other source that goes through ExperienceOrb.award with no known player (some mods).",
                        "XP goes to the nearest player within other_range. If nobody is in range, orbs still drop.",
                        "Orbs summoned by command are not affected.")
                .define("other", true);
        // The value is held between 1 and 256 blocks, with 32 as the default.
        OTHER_RANGE = BUILDER
                .comment("Maximum distance, in blocks, for the other source.")
                .defineInRange("other_range", 32.0, 1.0, 256.0);
        // Closing the sources section here keeps the settings keys from nesting inside it.
        BUILDER.pop();

        BUILDER.comment("Behavior when this mod grants XP.").push("settings");
        APPLY_MENDING = BUILDER
                .comment("true: as with picking up an orb, XP repairs a damaged Mending item first, and the rest raises the level.",
                        "false: all XP goes straight to the level, with no repair.")
                .define("apply_mending", true);
        MUTE_XP_SOUND = BUILDER
                .comment("true: no XP pickup sound when THIS mod grants XP to the player.",
                        "false: the sound is played.",
                        "The sound is not muted globally: another mod, or a real orb, can still play it.")
                .define("mute_xp_sound", false);
        BUILDER.pop();

        BUILDER.push("blacklist");
        // An empty list is allowed and means no mob is excluded; each entry must pass
        // validateEntityId.
        MOB_BLACKLIST = BUILDER
                .comment("Mobs that still drop orbs, even when mob_kills is true.",
                        "Entity ids, one per entry. Example: minecraft:wither, minecraft:warden.",
                        "The ender dragon is listed by default: its death (12000 XP the first time, 500 after that) stays as orbs.")
                .defineListAllowEmpty("mob_blacklist",
                        List.of("minecraft:ender_dragon"), XpConfig::validateEntityId);
        BUILDER.pop();

        // Built only after every section is popped, so the spec holds all three sections.
        SPEC = BUILDER.build();
        // Starts empty; entries are added only when onLoad runs.
        BLACKLIST = new HashSet<>();
    }

    private XpConfig() {
    }

    public static ForgeConfigSpec spec() {
        return SPEC;
    }

    /**
     * A switch expression over the enum must cover every constant, so adding a source to XpSource
     * fails to compile until a case and a config value are added here.
     */
    public static boolean isEnabled(XpSource source) {
        return switch (source) {
            case MOB_KILLS -> MOB_KILLS.get();
            case PLAYER_DEATH -> PLAYER_DEATH.get();
            case ORES -> ORES.get();
            case SPAWNERS -> SPAWNERS.get();
            case FURNACES -> FURNACES.get();
            case FISHING -> FISHING.get();
            case BREEDING -> BREEDING.get();
            case TRADING -> TRADING.get();
            case EXPERIENCE_BOTTLES -> EXPERIENCE_BOTTLES.get();
            case GRINDSTONE -> GRINDSTONE.get();
            case OTHER -> OTHER.get();
        };
    }

    public static double otherRange() {
        return OTHER_RANGE.get();
    }

    public static boolean applyMending() {
        return APPLY_MENDING.get();
    }

    public static boolean muteXpSound() {
        return MUTE_XP_SOUND.get();
    }

    /**
     * An entity type with no registry key gives a null id and is treated as not blacklisted.
     */
    public static boolean isBlacklisted(EntityType<?> type) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
        return id != null && BLACKLIST.contains(id);
    }

    /**
     * Rejects non-strings and blank strings before the id check; everything else is normalized
     * first, so a bare name is checked as a minecraft id.
     */
    private static boolean validateEntityId(Object value) {
        if (!(value instanceof String raw) || raw.isBlank()) {
            return false;
        }
        return ResourceLocation.m_135830_(normalize(raw));
    }

    /**
     * Trims and adds the default namespace only when no colon is present, so " wither " becomes
     * "minecraft:wither" while "minecraft:warden" stays as is.
     */
    private static String normalize(String raw) {
        String trimmed = raw.trim();
        return trimmed.contains(":") ? trimmed : "minecraft:" + trimmed;
    }

    @SubscribeEvent
    public static void onLoad(ModConfigEvent event) {
        // Clearing first drops ids removed from the config on a reload; the set also collapses
        // duplicate entries into one.
        BLACKLIST.clear();

        for (String raw : MOB_BLACKLIST.get()) {
            // Entries are normalized the same way as in validation, and a null parse result is
            // skipped instead of being added.
            ResourceLocation id = ResourceLocation.m_135820_(normalize(raw));
            if (id != null) {
                BLACKLIST.add(id);
            }
        }
    }
}
