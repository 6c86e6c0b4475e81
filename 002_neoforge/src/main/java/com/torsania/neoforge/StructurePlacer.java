/*
 * Loads a saved structure template from this mod's namespace and places it into a server level at
 * a given position, returning whether placement happened.
 */
package com.torsania.neoforge;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public final class StructurePlacer {

    private StructurePlacer() {
    }

    public static boolean placeStructure(ServerLevel level, BlockPos pos, String nbtName) {
        // For example, nbtName "tent" resolves to feur_extension_desert:structures/tent; the
        // namespace is written out here and matches ModIds.MOD_ID.
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(
                "feur_extension_desert", "structures/" + nbtName);

        level.registryAccess();
        Optional<StructureTemplate> templateOpt =
                level.getStructureManager().get(id);

        // A missing template is logged to standard error and returns false, leaving the world
        // unchanged.
        if (templateOpt.isEmpty()) {
            System.err.println("[feurextensiondesert] Structure missing : " + id);
            return false;
        }

        StructureTemplate template = templateOpt.get();
        StructurePlaceSettings settings = new StructurePlaceSettings()
                .setIgnoreEntities(false);
        // The same position is both origin and pivot, entities saved in the template are placed
        // too, and flag 2 sends the block changes to clients.
        template.placeInWorld(level, pos, pos, settings, level.random, 2);
        return true;
    }
}
