// Stand-in of Forge 47's ModConfig: its types.
package net.minecraftforge.fml.config;

public final class ModConfig {
    public enum Type { COMMON }

    private ModConfig() {}
}
