// Stand-in for Minecraft's Screen: keeps the widgets added to it; the host says whether Alt is held.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.events.GuiEventListener;

public class Screen {
    public static boolean altDown;
    public final List<GuiEventListener> children = new ArrayList<>();
    public static boolean hasAltDown() { return altDown; }
}
