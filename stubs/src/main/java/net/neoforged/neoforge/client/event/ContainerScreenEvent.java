// Stand-in for NeoForge's ContainerScreenEvent.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.neoforged.bus.api.Event;

public abstract class ContainerScreenEvent extends Event {
    AbstractContainerScreen<?> containerScreen;
    public AbstractContainerScreen<?> getContainerScreen() { return containerScreen; }

    public abstract static class Render extends ContainerScreenEvent {
        GuiGraphics guiGraphics;
        public GuiGraphics getGuiGraphics() { return guiGraphics; }

        public static class Foreground extends Render {
            /**
             * Takes no mouse position, so this stub has no getMouseX or getMouseY, which
             * NeoForge's Foreground event provides.
             */
            public Foreground(AbstractContainerScreen<?> containerScreen, GuiGraphics guiGraphics) {
                this.containerScreen = containerScreen;
                this.guiGraphics = guiGraphics;
            }
        }
    }
}
