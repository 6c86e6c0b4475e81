package com.torsania.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;

class StructurePlacerTest {
    @Test
    void loadsAndPlacesFoundTemplatesOnly() throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        System.setErr(System.out);
        ModLoader.loadMods();
        ServerLevel level = new ServerLevel();
        BlockState bone = new BlockState();
        level.setBlock(new BlockPos(1, 0, 0), bone, 2);
        level.getStructureManager().getOrCreate(ResourceLocation.fromNamespaceAndPath(ModIds.MOD_ID, "structures/ruin"))
                .fillFromWorld(level, new BlockPos(0, 0, 0), new Vec3i(2, 1, 1));

        assertTrue(StructurePlacer.placeStructure(level, new BlockPos(10, 64, 10), "ruin"));
        assertSame(bone, level.getBlockState(new BlockPos(11, 64, 10)));
        assertFalse(StructurePlacer.placeStructure(level, new BlockPos(0, 0, 0), "cave"));
        assertEquals("Feur Extension Desert load\n[feurextensiondesert] Structure missing : feur_extension_desert:structures/cave",
                printed.toString().trim());
    }
}
