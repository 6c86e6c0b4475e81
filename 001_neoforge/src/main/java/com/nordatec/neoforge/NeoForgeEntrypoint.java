/*
 * Registers the mod with NeoForge under the shared mod id and prints a message to standard output
 * when the loader constructs it.
 */
package com.nordatec.neoforge;

import net.neoforged.fml.common.Mod;

@Mod(ModIds.MOD_ID)
public class NeoForgeEntrypoint {
    public NeoForgeEntrypoint() {
        System.out.println("Feur Extension Fossil load");
    }

}
