// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.Button;

public class Screen {
    public static boolean altDown;
    public final List<Button> children = new ArrayList<>();
    /**
     * Reads a flag, not the keyboard.
     */
    public static boolean hasAltDown() { return altDown; }
}
