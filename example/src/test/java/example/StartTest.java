/*
 * Checks that ModLoader.main loads both mods in order and that each mod's StructurePlacer places
 * only templates under its own namespace. A region holding one bone block is saved into a template
 * for each namespace, and each placer places its own template at a new origin. Each placer is then
 * asked for the other mod's template, which must fail and print a missing-structure line on the
 * redirected error stream.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startLoadsTheModsAndEachPlacerPlacesItsOwnTemplatesOnly() throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        ModLoader.main(new String[0]);
        assertTrue(printed.toString().startsWith("Feur Extension Fossil load\nFeur Extension Desert load\n"));
        ServerLevel level = new ServerLevel();
        BlockState bone = new BlockState();
        // The bone block sits at offset (1, 0, 0) of the captured region, so placing at (10, 64,
        // 10) must put it at (11, 64, 10).
        level.setBlock(new BlockPos(1, 0, 0), bone, 2);
        for (String id : List.of("feur_extension_fossil:structures/ruin", "feur_extension_desert:structures/dune")) {
            level.getStructureManager().getOrCreate(ResourceLocation.parse(id)).fillFromWorld(level, new BlockPos(0, 0, 0), new BlockPos(2, 1, 1));
        }
        assertTrue(com.nordatec.neoforge.StructurePlacer.placeStructure(level, new BlockPos(10, 64, 10), "ruin"));
        assertTrue(com.torsania.neoforge.StructurePlacer.placeStructure(level, new BlockPos(20, 64, 10), "dune"));
        assertEquals(List.of(bone, bone), List.of(level.getBlockState(new BlockPos(11, 64, 10)), level.getBlockState(new BlockPos(21, 64, 10))));

        printed.reset();
        // Errors go to standard output, so the same captured stream holds the missing-structure
        // lines.
        System.setErr(System.out);
        assertFalse(com.nordatec.neoforge.StructurePlacer.placeStructure(level, new BlockPos(0, 0, 0), "dune"));
        assertFalse(com.torsania.neoforge.StructurePlacer.placeStructure(level, new BlockPos(0, 0, 0), "ruin"));
        // Each mod uses its own tag and names the full id it looked up.
        assertEquals("[FeurExtensionFossil] Structure missing : feur_extension_fossil:structures/dune\n"
                + "[feurextensiondesert] Structure missing : feur_extension_desert:structures/ruin", printed.toString().trim());
    }
}
