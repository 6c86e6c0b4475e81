package tfar.quickstack.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.debug.DebugRenderer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import tfar.quickstack.config.DropOffConfig;
import tfar.quickstack.networking.C2SPacketRequestDropoff;

public class ClientEvents {
    private static List<RendererCubeTarget> cubes = new ArrayList<>();
    private static long cubesShownAt;

    public static void drawCubes(List<RendererCubeTarget> targets) {
        cubes = targets;
        cubesShownAt = System.currentTimeMillis();
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS
                || System.currentTimeMillis() - cubesShownAt > DropOffConfig.Client.highlightDelay.get()) {
            return;
        }
        for (RendererCubeTarget target : cubes) {
            int color = target.color();
            DebugRenderer.renderFilledBox(event.getPoseStack(), Minecraft.getInstance().renderBuffers().bufferSource(),
                    target.blockPos(), 0.01F, (color >> 16 & 0xFF) / 255F, (color >> 8 & 0xFF) / 255F, (color & 0xFF) / 255F, 0.4F);
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        while (ClientInit.DEPOSIT_MAPPING.consumeClick()) {
            sendDropoff(false);
        }
        while (ClientInit.DUMP_MAPPING.consumeClick()) {
            if (DropOffConfig.Client.enableDump.get()) {
                sendDropoff(true);
            }
        }
    }

    private static void sendDropoff(boolean dump) {
        PacketDistributor.sendToServer(new C2SPacketRequestDropoff(DropOffConfig.Client.ignoreHotBar.get(), dump,
                DropOffConfig.blockEntityBlacklist, DropOffConfig.Client.minSlotCount.get()));
    }
}
