// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public record Fill(int x1, int y1, int x2, int y2, int color) {
    }

    public final List<Fill> filled = new ArrayList<>();
    /**
     * Records fills; Minecraft draws them.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) { filled.add(new Fill(x1, y1, x2, y2, color)); }
}
