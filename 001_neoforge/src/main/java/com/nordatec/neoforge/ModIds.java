package com.nordatec.neoforge;

/**
 * Constantes communes au mod (ResourceLocation racine, nom de mod).
 */
public final class ModIds {
    public static final String MOD_ID = "feur_extension_fossil";

    private ModIds() {}
}
