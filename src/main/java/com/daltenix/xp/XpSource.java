package com.daltenix.xp;

/** Every distinct source of in-world XP that may be redirected. */
public enum XpSource {
    MOB_KILLS("mob_kills"),
    PLAYER_DEATH("player_death"),
    ORES("ores"),
    SPAWNERS("spawners"),
    FURNACES("furnaces"),
    FISHING("fishing"),
    BREEDING("breeding"),
    TRADING("trading"),
    EXPERIENCE_BOTTLES("experience_bottles"),
    GRINDSTONE("grindstone"),
    /** XP with no recognized source, given to the nearest player. */
    OTHER("other");

    /**
     * Each key string is stored separately from the constant name, so renaming a constant leaves
     * its key unchanged.
     */
    private final String configKey;

    XpSource(String configKey) {
        this.configKey = configKey;
    }

    public String configKey() {
        return configKey;
    }
}
