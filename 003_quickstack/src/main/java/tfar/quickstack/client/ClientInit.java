/*
 * Creates the deposit and dump key mappings and, at client setup, attaches the client event
 * handlers to the game event bus.
 */
package tfar.quickstack.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.lwjgl.glfw.GLFW;

import tfar.quickstack.DropOff;

/**
 * The annotation subscribes registerKeyBindings on the mod bus for clients only. onClientSetup is
 * not annotated; the mod constructor adds it instead.
 */
@EventBusSubscriber(modid = DropOff.MOD_ID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientInit {

    /**
     * Both mappings stay null until the key-mapping registration event has run.
     */
    public static KeyMapping DEPOSIT_MAPPING;
    public static KeyMapping DUMP_MAPPING;

    public static void onClientSetup(FMLClientSetupEvent event) {
        DropOff.LOGGER.info("Quickstack Reborn client setup...");
        // Register client-side event handlers
        NeoForge.EVENT_BUS.register(ClientEvents.class);
    }

    @SubscribeEvent
    public static void registerKeyBindings(RegisterKeyMappingsEvent event) {
        // The default bindings are K for deposit and L for dump, both grouped under one category
        // key.
        DEPOSIT_MAPPING = new KeyMapping(
                "key.dropoff.deposit",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_K,
                "key.categories.dropoff"
        );
        DUMP_MAPPING = new KeyMapping(
                "key.dropoff.dump",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_L,
                "key.categories.dropoff"
        );
        event.register(DEPOSIT_MAPPING);
        event.register(DUMP_MAPPING);
    }
}
