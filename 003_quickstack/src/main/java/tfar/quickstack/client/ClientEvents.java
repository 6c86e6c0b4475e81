/*
 * Client-side handlers that turn key presses, screen buttons and alt-clicks into packets for the
 * server, and draw the feedback that follows. Each client tick drains the two key mappings into
 * dropoff requests. On screen init, the Q button goes on the player inventory and on whitelisted
 * container screens, and the D button joins it when dump is enabled. Alt plus left-click on a slot
 * sends a favourite toggle and swallows the click, and favourited slots get a translucent overlay
 * in every foreground render. drawCubes stores block highlights with a timestamp, and
 * onRenderLevel draws them until highlightDelay milliseconds have passed.
 */
package tfar.quickstack.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.debug.DebugRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ContainerScreenEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

import tfar.quickstack.config.DropOffConfig;
import tfar.quickstack.networking.C2SFavoriteItemPacket;
import tfar.quickstack.networking.C2SPacketRequestDropoff;
import tfar.quickstack.util.ItemStackUtils;

public class ClientEvents {
    /**
     * drawCubes replaces this list whole, and it is never cleared; expired highlights stay here
     * but the time check skips them.
     */
    private static List<RendererCubeTarget> cubes = new ArrayList<>();
    private static long cubesShownAt;

    /**
     * Keeps the given list itself rather than a copy, and restarts the highlight timer.
     */
    public static void drawCubes(List<RendererCubeTarget> targets) {
        cubes = targets;
        cubesShownAt = System.currentTimeMillis();
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // Drawing at one stage only keeps each box from being drawn more than once per frame; with
        // highlightDelay 3000, boxes set 3500 ms ago are skipped.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS
                || System.currentTimeMillis() - cubesShownAt > DropOffConfig.Client.highlightDelay.get()) {
            return;
        }
        for (RendererCubeTarget target : cubes) {
            // The color is 0xRRGGBB split into 0 to 1 channels, so 0x00FF00 gives red 0, green 1
            // and blue 0, with alpha fixed at 0.4.
            int color = target.color();
            DebugRenderer.renderFilledBox(event.getPoseStack(), Minecraft.getInstance().renderBuffers().bufferSource(),
                    target.blockPos(), 0.01F, (color >> 16 & 0xFF) / 255F, (color >> 8 & 0xFF) / 255F, (color & 0xFF) / 255F, 0.4F);
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // The loop drains every click queued since the last tick, so two quick presses send two
        // requests.
        while (ClientInit.DEPOSIT_MAPPING.consumeClick()) {
            sendDropoff(false);
        }
        while (ClientInit.DUMP_MAPPING.consumeClick()) {
            // Dump clicks are consumed even while dump is off, so they cannot pile up and fire
            // once it is turned on.
            if (DropOffConfig.Client.enableDump.get()) {
                sendDropoff(true);
            }
        }
    }

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (!DropOffConfig.Client.showInventoryButton.get() || !(event.getScreen() instanceof AbstractContainerScreen<?> screen)) {
            return;
        }
        // Only non-inventory screens are filtered: the menu type id must be whitelisted, and the
        // menu must hold at least minSlotCount slots.
        if (!(screen instanceof InventoryScreen)) {
            AbstractContainerMenu menu = screen.getMenu();
            // String.valueOf turns a null key for an unregistered menu type into "null" instead of
            // throwing.
            if (!DropOffConfig.Client.whitelistedContainers.get().contains(String.valueOf(BuiltInRegistries.MENU.getKey(menu.getType())))
                    || menu.slots.size() < DropOffConfig.Client.minSlotCount.get()) {
                return;
            }
        }
        // Buttons sit 2 pixels right of the GUI plus the configured offset, so guiLeft 100 and
        // width 176 with offset 0 give x 278.
        int x = screen.getGuiLeft() + screen.getXSize() + 2 + DropOffConfig.Client.survivalInventoryButtonXOffset.get();
        int y = screen.getGuiTop() + DropOffConfig.Client.survivalInventoryButtonYOffset.get();
        event.addListener(Button.builder(Component.literal("Q"), button -> sendDropoff(false)).bounds(x, y, 20, 20).build());
        if (DropOffConfig.Client.enableDump.get()) {
            // The D button sits 22 pixels below the Q button: its 20-pixel height plus a 2-pixel
            // gap.
            event.addListener(Button.builder(Component.literal("D"), button -> sendDropoff(true)).bounds(x, y + 22, 20, 20).build());
        }
    }

    @SubscribeEvent
    public static void onMouseClick(ScreenEvent.MouseButtonPressed.Pre event) {
        if (event.getButton() == GLFW.GLFW_MOUSE_BUTTON_LEFT && Screen.hasAltDown()
                && event.getScreen() instanceof AbstractContainerScreen<?> screen && screen.getSlotUnderMouse() != null) {
            // Sends the slot's index within the open menu; the toggle is done where the packet is
            // handled.
            PacketDistributor.sendToServer(new C2SFavoriteItemPacket(screen.getSlotUnderMouse().index));
            // Cancelling keeps the click from reaching the screen's own slot handling.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRenderForeground(ContainerScreenEvent.Render.Foreground event) {
        for (Slot slot : event.getContainerScreen().getMenu().slots) {
            if (ItemStackUtils.isFavorited(slot.getItem())) {
                // ORs alpha 0x80 into the cached 24-bit color, so 0x00FF00 becomes 0x8000FF00, and
                // fills the 16 by 16 square of the slot.
                event.getGuiGraphics().fill(slot.x, slot.y, slot.x + 16, slot.y + 16, 0x80000000 | DropOffConfig.favorite_color_cache);
            }
        }
    }

    private static void sendDropoff(boolean dump) {
        // Every request carries the client's hotbar setting, blacklist and minimum slot count, so
        // the server works with the values as sent.
        PacketDistributor.sendToServer(new C2SPacketRequestDropoff(DropOffConfig.Client.ignoreHotBar.get(), dump,
                DropOffConfig.blockEntityBlacklist, DropOffConfig.Client.minSlotCount.get()));
    }
}
