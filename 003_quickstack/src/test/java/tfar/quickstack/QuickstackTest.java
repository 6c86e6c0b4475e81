/*
 * End-to-end tests that drive the mod through its event buses, using the stub game classes. They
 * cover config loading, quick stack and dump by key press, highlight boxes, blacklist and
 * slot-count filtering, screen buttons and alt-click favourites. load runs once: it captures
 * standard output, where the mod prints its report line, and keeps the first loaded mod for
 * posting config events. Before each test, joinWorld makes the new player the client player, puts
 * 10 stone in slot 9 and clears captured output. Config values, Screen.altDown and
 * DebugRenderer.DRAWN are static, so changes made in one test are seen by tests that run later.
 */
package tfar.quickstack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_K;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_L;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.debug.DebugRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ContainerScreenEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import tfar.quickstack.config.DropOffConfig;
import tfar.quickstack.networking.C2SPacketRequestDropoff;
import tfar.quickstack.util.ItemStackUtils;

class QuickstackTest {
    static final Item STONE = new Item("stone", 64);
    static final Item DIRT = new Item("dirt", 64);
    static final ByteArrayOutputStream PRINTED = new ByteArrayOutputStream();
    static ModContainer mod;
    /**
     * JUnit creates a new instance for every test method, so each test gets its own empty level
     * and a player at (0, 64, 0).
     */
    ServerLevel level = new ServerLevel();
    ServerPlayer player = new ServerPlayer(level, new BlockPos(0, 64, 0));

    @BeforeAll
    static void load() throws Exception {
        // Autoflush makes each printed line show up in PRINTED at once.
        System.setOut(new PrintStream(PRINTED, true));
        mod = ModLoader.loadMods().get(0);
    }

    @BeforeEach
    void joinWorld() {
        Minecraft.getInstance().player = player;
        // Slot 9 is the first slot after hotbar slots 0 to 8, so this stack moves even when the
        // hotbar is ignored.
        player.getInventory().setItem(9, new ItemStack(STONE, 10));
        PRINTED.reset();
    }

    ChestBlockEntity container(BlockEntityType<ChestBlockEntity> type, int x, int y, int z, ItemStack stack) {
        // Barrels are modelled as chest block entities with a different type, so one helper makes
        // every container.
        ChestBlockEntity container = new ChestBlockEntity(type, new BlockPos(x, y, z));
        container.setItem(0, stack);
        level.setBlockEntity(container);
        return container;
    }

    <T extends Event> T post(T event) {
        // Returning the event lets tests read what handlers did to it, such as cancellation or
        // added buttons.
        return NeoForge.EVENT_BUS.post(event);
    }

    void press(int key) {
        // The click only queues; posting the tick is what makes onClientTick consume it and send
        // the request.
        KeyMapping.click(key);
        post(new ClientTickEvent.Post());
    }

    void assertReport(int items, int affected, int checked) {
        // The trimmed comparison covers the whole captured output, so exactly one report line may
        // have been printed since the last reset.
        assertEquals("[Quickstack Reborn]: " + items + " items moved to " + affected + " containers of " + checked + " checked in total.",
                PRINTED.toString().trim());
        PRINTED.reset();
    }

    @Test
    void loadsConfigs() {
        assertEquals(List.of(BlockEntityType.ENCHANTING_TABLE, BlockEntityType.BEACON), DropOffConfig.blockEntityBlacklist);
        // Unparseable ids such as "Not An Id" and unregistered ones such as "minecraft:nothing"
        // are dropped, leaving only the chest type.
        assertEquals(List.of(BlockEntityType.CHEST), DropOff.parseBlacklist(List.of("Not An Id", "minecraft:chest", "minecraft:nothing")));
        // A valid hex string is cached as its value, while an invalid one falls back to 0x00FF00;
        // the loop ends on the invalid one, so 0x00FF00 stays cached.
        for (String color : List.of("FF00FF", "not hex")) {
            DropOffConfig.Client.favoriteColor.set(color);
            mod.getEventBus().post(new ModConfigEvent.Loading(new ModConfig(ModConfig.Type.CLIENT, DropOffConfig.CLIENT_SPEC)));
            assertEquals(color.equals("FF00FF") ? 0xFF00FF : 0x00FF00, DropOffConfig.favorite_color_cache);
        }
    }

    @Test
    void quickStacksDumpsReportsAndHighlights() throws Exception {
        // Relative to the player, chest, barrel and other lie within 6 blocks on each axis, while
        // tooFar is 7 along x; the report's three checked containers show that tooFar is not
        // searched.
        ChestBlockEntity chest = container(BlockEntityType.CHEST, 1, 64, 0, new ItemStack(STONE, 60));
        ChestBlockEntity barrel = container(BlockEntityType.BARREL, 0, 62, 3, new ItemStack(DIRT, 1));
        ChestBlockEntity other = container(BlockEntityType.CHEST, -6, 70, 6, new ItemStack(new Item("stick", 64), 1));
        ChestBlockEntity tooFar = container(BlockEntityType.CHEST, 7, 64, 0, new ItemStack(STONE, 1));
        ItemStack favourite = new ItemStack(STONE, 4);
        // The favourited stack must stay with the player.
        ItemStackUtils.setFavorited(favourite, true);
        // A hotbar stack, which stays put.
        player.getInventory().setItem(0, new ItemStack(STONE, 5));
        player.getInventory().setItem(10, favourite);
        player.getInventory().setItem(11, new ItemStack(DIRT, 3));
        press(GLFW_KEY_K);

        // Slot 9's 10 stone top the chest's 60 up to 64 and put 6 in its next slot, and the 3 dirt
        // join the barrel's 1 to make 4. The hotbar and favourite stacks stay, so 13 items go to 2
        // of 3 checked containers.
        assertEquals(List.of(64, 6, 4, 1, 5, 4), List.of(chest.getItem(0).getCount(), chest.getItem(1).getCount(), barrel.getItem(0).getCount(),
                tooFar.getItem(0).getCount(), player.getInventory().getItem(0).getCount(), favourite.getCount()));
        assertReport(13, 2, 3);
        post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new PoseStack()));
        // There is one box per checked container: one with green 0 and two with green 1.
        assertEquals(List.of(0F, 1F, 1F), DebugRenderer.DRAWN.stream().map(DebugRenderer.Box::green).toList());
        DropOffConfig.Client.highlightDelay.set(0L);
        // With the delay at 0, sleeping 5 ms makes the elapsed time exceed it, so the second
        // render adds no box and DRAWN stays at 3.
        Thread.sleep(5);
        post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new PoseStack()));
        DropOffConfig.Client.highlightDelay.set(3000L);
        assertEquals(3, DebugRenderer.DRAWN.size());

        player.getInventory().setItem(20, new ItemStack(STONE, 2));
        DropOffConfig.Client.enableDump.set(false);
        // The disabled dump still consumes the key click, so nothing is sent or printed.
        press(GLFW_KEY_L);
        assertEquals("", PRINTED.toString());
        DropOffConfig.Client.enableDump.set(true);
        // Dump moves the 2 stone from slot 20 into other's second slot while the favourite keeps
        // its 4; this is reported as 1 container of 3 checked.
        press(GLFW_KEY_L);
        assertEquals(List.of(2, 4), List.of(other.getItem(1).getCount(), favourite.getCount()));
        assertReport(2, 1, 3);
    }

    @Test
    void leavesBlacklistedAndSmallContainersAlone() {
        ChestBlockEntity chest = container(BlockEntityType.CHEST, 1, 64, 0, new ItemStack(STONE, 1));
        ChestBlockEntity barrel = container(BlockEntityType.BARREL, 0, 64, 1, new ItemStack(STONE, 1));
        // The first pass blacklists both container types. The second loads the default blacklist
        // but runs after minSlotCount is raised to 28, so neither press may move anything.
        for (List<String> blacklist : List.of(List.of("minecraft:barrel", "minecraft:chest"), List.of("minecraft:enchanting_table", "minecraft:beacon"))) {
            DropOffConfig.Common.blockEntityBlacklistConfig.set(blacklist);
            mod.getEventBus().post(new ModConfigEvent.Loading(new ModConfig(ModConfig.Type.COMMON, DropOffConfig.COMMON_SPEC)));
            press(GLFW_KEY_K);
            DropOffConfig.Client.minSlotCount.set(28);
        }
        DropOffConfig.Client.minSlotCount.set(1);
        // This request's own blacklist names both types, while the config blacklist is by now the
        // default one, so it shows that the packet's blacklist is the one followed.
        PacketDistributor.sendToServer(new C2SPacketRequestDropoff(true, false, List.of(BlockEntityType.BARREL, BlockEntityType.CHEST), 1));

        // No press or request printed a report, not even one with zero items.
        assertEquals("", PRINTED.toString());
        // Both containers keep their 1 stone, and slot 9 keeps its 10.
        assertEquals(List.of(1, 1, 10), List.of(chest.getItem(0).getCount(), barrel.getItem(0).getCount(), player.getInventory().getItem(9).getCount()));
    }

    int buttonsOn(AbstractContainerScreen<?> screen) {
        // The children are the buttons the init handler added through addListener.
        return post(new ScreenEvent.Init.Post(screen)).getScreen().children.size();
    }

    @Test
    void addsButtonsToInventoryAndWhitelistedScreens() {
        ChestBlockEntity chest = container(BlockEntityType.CHEST, 1, 64, 0, new ItemStack(STONE, 1));
        // Each menu holds a single slot; GENERIC_9x3 gets both buttons while HOPPER gets none.
        for (MenuType<?> type : List.of(MenuType.GENERIC_9x3, MenuType.HOPPER)) {
            AbstractContainerMenu menu = new AbstractContainerMenu(type, 1);
            menu.addSlot(new Slot(chest, 0, 8, 18));
            assertEquals(type == MenuType.HOPPER ? 0 : 2, buttonsOn(new AbstractContainerScreen<>(menu)));
        }
        DropOffConfig.Client.enableDump.set(false);
        // With dump off, only the Q button is added.
        assertEquals(1, buttonsOn(new InventoryScreen(player)));
        DropOffConfig.Client.enableDump.set(true);
        DropOffConfig.Client.showInventoryButton.set(false);
        assertEquals(0, buttonsOn(new InventoryScreen(player)));
        DropOffConfig.Client.showInventoryButton.set(true);
        InventoryScreen inventory = new InventoryScreen(player);
        assertEquals(2, buttonsOn(inventory));

        // The first child is the Q button. It stacks slot 9's 10 stone onto the chest's 1, giving
        // 11; the new level holds only that one container.
        inventory.children.get(0).onPress();
        assertEquals(11, chest.getItem(0).getCount());
        assertReport(10, 1, 1);
    }

    @Test
    void altClickTogglesFavouritesAndTheScreenMarksThem() {
        AbstractContainerScreen<?> screen = new InventoryScreen(player);
        // Keeps the very stack in slot 9, so the checks below see changes made to it in place.
        ItemStack stone = player.getInventory().getItem(9);
        Screen.altDown = true;
        // No slot is under the mouse, so the click passes through uncancelled.
        assertFalse(post(new ScreenEvent.MouseButtonPressed.Pre(screen, 0)).isCanceled());
        screen.hoveredSlot = player.inventoryMenu.slots.get(9);
        assertTrue(post(new ScreenEvent.MouseButtonPressed.Pre(screen, 0)).isCanceled());
        assertTrue(ItemStackUtils.isFavorited(stone));

        GuiGraphics graphics = post(new ContainerScreenEvent.Render.Foreground(screen, new GuiGraphics())).getGuiGraphics();
        // Slot 9 at (8, 102) gets a 16 by 16 fill to (24, 118) in 0x00FF00 with alpha 0x80; this
        // needs the cached favourite color to be 0x00FF00.
        assertEquals(List.of(new GuiGraphics.Fill(8, 102, 24, 118, 0x8000FF00)), graphics.filled);
        // A second alt-click on the same slot toggles the favourite off.
        post(new ScreenEvent.MouseButtonPressed.Pre(screen, 0));
        Screen.altDown = false;
        assertFalse(ItemStackUtils.isFavorited(stone));
        // After unfavouriting, the stack equals a plain stone stack in item and components, with
        // no empty leftover data.
        assertTrue(ItemStack.isSameItemSameComponents(stone, new ItemStack(STONE, 1)));
    }
}
