/*
 * Mod entry point. The constructor registers the client and common config specs and hooks three
 * mod-bus listeners: payload registration, client setup and config loading. The static id helper
 * builds identifiers in the mod's namespace, which the payload types use. parseBlacklist turns
 * config strings into block entity types for the config loader.
 */
package tfar.quickstack;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

import tfar.quickstack.client.ClientInit;
import tfar.quickstack.config.DropOffConfig;
import tfar.quickstack.networking.PacketHandler;

@Mod(DropOff.MOD_ID)
public class DropOff {
    public static final String MOD_ID = "quickstack";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * For example, id("favorite_item") gives quickstack:favorite_item.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }

    public DropOff(IEventBus modEventBus, ModContainer modContainer) {
        LOGGER.info("Quickstack Reborn initializing for 1.21.1...");

        modContainer.registerConfig(ModConfig.Type.CLIENT, DropOffConfig.CLIENT_SPEC);
        modContainer.registerConfig(ModConfig.Type.COMMON, DropOffConfig.COMMON_SPEC);

        modEventBus.addListener(PacketHandler::register);

        modEventBus.addListener(ClientInit::onClientSetup);

        modEventBus.addListener(DropOffConfig::onConfigLoad);
    }

    /**
     * Each string is parsed as a namespaced id and looked up in the block entity registry. Ids
     * with no registered type are dropped silently. Strings that fail to parse throw, and are
     * caught, logged as a warning and skipped. An empty input gives an empty list.
     */
    public static List<BlockEntityType<?>> parseBlacklist(List<? extends String> blacklistStrings) {
        List<BlockEntityType<?>> result = new ArrayList<>();
        for (String s : blacklistStrings) {
            try {
                ResourceLocation rl = ResourceLocation.parse(s);
                BlockEntityType<?> type = BuiltInRegistries.BLOCK_ENTITY_TYPE.get(rl);
                if (type != null) {
                    result.add(type);
                }
            } catch (Exception e) {
                LOGGER.warn("Invalid block entity type in blacklist: {}", s);
            }
        }
        return result;
    }
}
