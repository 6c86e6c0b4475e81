/*
 * Registers the mod with NeoForge under ModIds.MOD_ID and prints a load message.
 */
package com.torsania.neoforge;

import net.neoforged.fml.common.Mod;

@Mod(ModIds.MOD_ID)
public class NeoForgeEntrypoint {
    public NeoForgeEntrypoint() {
        System.out.println("Feur Extension Desert load");
    }
}
