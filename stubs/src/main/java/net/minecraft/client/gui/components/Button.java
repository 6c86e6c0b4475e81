// Stand-in for Minecraft's Button: a box on a screen that runs its action when pressed.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class Button implements GuiEventListener {
    private final OnPress onPress;
    private final int x;
    private final int y;
    private Button(OnPress onPress, int x, int y) { this.onPress = onPress; this.x = x; this.y = y; }
    public static Builder builder(Component message, OnPress onPress) { return new Builder(onPress); }
    public int getX() { return x; }
    public int getY() { return y; }
    public void onPress() { onPress.onPress(this); }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final OnPress onPress;
        private int x;
        private int y;
        Builder(OnPress onPress) { this.onPress = onPress; }
        public Builder bounds(int x, int y, int width, int height) { this.x = x; this.y = y; return this; }
        public Button build() { return new Button(onPress, x, y); }
    }
}
