// Stand-in for NeoForge's RenderLevelStageEvent.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.neoforged.bus.api.Event;

public class RenderLevelStageEvent extends Event {
    private final Stage stage;
    private final PoseStack poseStack;
    public RenderLevelStageEvent(Stage stage, PoseStack poseStack) { this.stage = stage; this.poseStack = poseStack; }
    public Stage getStage() { return stage; }
    public PoseStack getPoseStack() { return poseStack; }

    /**
     * Only one stage is defined here, whereas NeoForge defines a stage for each render pass.
     */
    public static class Stage {
        public static final Stage AFTER_TRANSLUCENT_BLOCKS = new Stage();
    }
}
