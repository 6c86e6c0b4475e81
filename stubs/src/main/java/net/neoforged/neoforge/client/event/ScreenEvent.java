// Stand-in for NeoForge's ScreenEvent.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class ScreenEvent extends Event {
    Screen screen;
    public Screen getScreen() { return screen; }

    public abstract static class Init extends ScreenEvent {
        /**
         * Only adds the button to the screen's children, whereas NeoForge's addListener also
         * registers a renderable listener for drawing.
         */
        public void addListener(Button listener) { screen.children.add(listener); }

        public static class Post extends Init {
            public Post(Screen screen) { this.screen = screen; }
        }
    }

    public abstract static class MouseButtonPressed extends ScreenEvent {
        int button;
        public int getButton() { return button; }

        public static class Pre extends MouseButtonPressed implements ICancellableEvent {
            public Pre(Screen screen, int button) { this.screen = screen; this.button = button; }
        }
    }
}
