package com.nordatec.neoforge;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/**
 * Utilitaire de placement de structure NBT (StructureTemplate) à une position donnée.
 */
public final class StructurePlacer {
    private StructurePlacer() {}

    /**
     * Place une structure .nbt identifiée par &lt;modid&gt;:structures/&lt;name&gt;
     * @param level ServerLevel cible
     * @param pos position d'ancrage
     * @param nbtName nom du fichier .nbt sans extension
     * @return true si le placement a été tenté (structure trouvée)
     */
    public static boolean placeStructure(ServerLevel level, BlockPos pos, String nbtName) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("feur_extension_fossil",
                "structures/" + nbtName);
        level.registryAccess();


        Optional<StructureTemplate> templateOpt = level.getStructureManager().get(id);
        if (templateOpt.isEmpty()) {
            System.err.println("[FeurExtensionFossil] Structure missing : " + id);
            return false;
        }
        StructureTemplate template = templateOpt.get();

        StructurePlaceSettings settings = new StructurePlaceSettings().setIgnoreEntities(false);
        template.placeInWorld(
                level,
                pos,
                pos,
                settings,
                level.random,
                2 // flags
        );

        return true;
    }

}
