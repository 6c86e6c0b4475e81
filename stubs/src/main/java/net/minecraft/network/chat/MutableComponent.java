// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final StringBuilder text;
    MutableComponent(String text) { this.text = new StringBuilder(text); }
    /**
     * Ignores the format, unlike Minecraft.
     */
    public MutableComponent withStyle(ChatFormatting format) { return this; }
    public MutableComponent append(Component sibling) { text.append(sibling.getString()); return this; }
    public String getString() { return text.toString(); }
}
