/*
 * Declares the client and common config schemas and builds both specs once in the static
 * initializer. It also keeps two values derived from the loaded config: the parsed block entity
 * blacklist and the favorite overlay color as an int. The mod constructor registers the specs and
 * onConfigLoad. Each config event refreshes whichever cache matches the event's spec.
 */
package tfar.quickstack.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

import tfar.quickstack.DropOff;

public class DropOffConfig {
    public static final ModConfigSpec CLIENT_SPEC;
    public static final ModConfigSpec COMMON_SPEC;

    /**
     * These holders are assigned in the static block below, before CLIENT_SPEC is built; their
     * current values come from get.
     */
    public static class Client {
        public static ModConfigSpec.BooleanValue showInventoryButton;
        public static ModConfigSpec.BooleanValue ignoreHotBar;
        public static ModConfigSpec.BooleanValue enableDump;
        public static ModConfigSpec.IntValue survivalInventoryButtonXOffset;
        public static ModConfigSpec.IntValue survivalInventoryButtonYOffset;
        public static ModConfigSpec.LongValue highlightDelay;
        public static ModConfigSpec.IntValue minSlotCount;
        public static ModConfigSpec.ConfigValue<List<? extends String>> whitelistedContainers;
        public static ModConfigSpec.ConfigValue<String> favoriteColor;
    }

    /**
     * Server-side settings: the blacklist and the search radius that the drop-off handler reads.
     */
    public static class Common {
        public static ModConfigSpec.ConfigValue<List<? extends String>> blockEntityBlacklistConfig;
        public static ModConfigSpec.IntValue searchRadius;
    }

    /**
     * onConfigLoad replaces this list wholesale when the common config loads; the drop-off handler
     * checks every block entity against it.
     */
    public static List<BlockEntityType<?>> blockEntityBlacklist = new ArrayList<>();
    /**
     * Starts at green, the same value used when favoriteColor cannot be parsed.
     */
    public static int favorite_color_cache = 0x00FF00;

    static {
        ModConfigSpec.Builder clientBuilder = new ModConfigSpec.Builder();
        ModConfigSpec.Builder commonBuilder = new ModConfigSpec.Builder();

        // Both specs put every entry in a general section, and each push is matched by a pop
        // before build.
        clientBuilder.push("general");
        Client.showInventoryButton = clientBuilder
                .comment("Show the quickstack buttons in the inventory")
                .define("showInventoryButton", true);
        Client.ignoreHotBar = clientBuilder
                .comment("Ignore the hotbar when quick stacking")
                .define("ignoreHotBar", true);
        Client.enableDump = clientBuilder
                .comment("Enable the dump button")
                .define("enableDump", true);
        Client.survivalInventoryButtonXOffset = clientBuilder
                .comment("X offset for the inventory buttons")
                .defineInRange("survivalInventoryButtonXOffset", 0, -500, 500);
        Client.survivalInventoryButtonYOffset = clientBuilder
                .comment("Y offset for the inventory buttons")
                .defineInRange("survivalInventoryButtonYOffset", 0, -500, 500);
        Client.highlightDelay = clientBuilder
                .comment("How long to highlight chests after quick stacking (ms)")
                .defineInRange("highlightDelay", 3000L, 0L, 60000L);
        Client.minSlotCount = clientBuilder
                .comment("Minimum number of slots a container must have")
                .defineInRange("minSlotCount", 1, 1, 100);
        // The defaults cover the two generic chest sizes and the shulker box. The new-element
        // supplier yields an empty string, and the validator accepts any string.
        Client.whitelistedContainers = clientBuilder
                .comment("List of container types to show buttons in")
                .defineListAllowEmpty("whitelistedContainers",
                        List.of("minecraft:generic_9x3", "minecraft:generic_9x6", "minecraft:shulker_box"),
                        () -> "", obj -> obj instanceof String);
        Client.favoriteColor = clientBuilder
                .comment("Color for favorite item overlay (hex)")
                .define("favoriteColor", "00FF00");
        clientBuilder.pop();

        commonBuilder.push("general");
        Common.blockEntityBlacklistConfig = commonBuilder
                .comment("Block entities to ignore when quick stacking")
                .defineListAllowEmpty("blockEntityBlacklist",
                        List.of("minecraft:enchanting_table", "minecraft:beacon"),
                        () -> "", obj -> obj instanceof String);
        // The radius is a cube half-width. The default 6 scans 13 by 13 by 13 = 2197 positions
        // around the player, and the maximum 32 scans 65 cubed = 274625.
        Common.searchRadius = commonBuilder
                .comment("Search radius for nearby containers")
                .defineInRange("searchRadius", 6, 1, 32);
        commonBuilder.pop();

        CLIENT_SPEC = clientBuilder.build();
        COMMON_SPEC = commonBuilder.build();
    }

    /**
     * Specs are compared by identity, so one handler serves both config files.
     */
    @SubscribeEvent
    public static void onConfigLoad(ModConfigEvent event) {
        if (event.getConfig().getSpec() == COMMON_SPEC) {
            blockEntityBlacklist = DropOff.parseBlacklist(Common.blockEntityBlacklistConfig.get());
            DropOff.LOGGER.info("Loaded {} block entities to blacklist", blockEntityBlacklist.size());
        }
        if (event.getConfig().getSpec() == CLIENT_SPEC) {
            try {
                // The string is read as base 16 with no prefix, so "00FF00" gives 65280. A value
                // like "#00FF00" throws and falls back to green.
                favorite_color_cache = Integer.parseInt(Client.favoriteColor.get(), 16);
            } catch (NumberFormatException e) {
                favorite_color_cache = 0x00FF00;
            }
        }
    }
}
