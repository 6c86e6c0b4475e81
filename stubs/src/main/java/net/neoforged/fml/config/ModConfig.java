// Stand-in for NeoForge's ModConfig.
package net.neoforged.fml.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    private final ModConfigSpec spec;
    /**
     * The type argument is discarded.
     */
    public ModConfig(Type type, ModConfigSpec spec) { this.spec = spec; }
    public ModConfigSpec getSpec() { return spec; }
    public enum Type { CLIENT, COMMON }
}
