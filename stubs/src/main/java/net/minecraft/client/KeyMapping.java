// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    public static final List<KeyMapping> REGISTERED = new ArrayList<>();
    private final int keyCode;
    private int clickCount;
    /**
     * Name, type and category are dropped here; Minecraft keeps them.
     */
    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) { this.keyCode = keyCode; }

    public static void click(int keyCode) {
        REGISTERED.stream().filter(mapping -> mapping.keyCode == keyCode).forEach(mapping -> mapping.clickCount++);
    }

    public boolean consumeClick() { if (clickCount == 0) return false; clickCount--; return true; }
}
