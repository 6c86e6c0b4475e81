/*
 * Holds the mod identifier string used to register the mod.
 */
package com.torsania.neoforge;

public final class ModIds {
    public static final String MOD_ID = "feur_extension_desert";

    private ModIds() {
    }
}
