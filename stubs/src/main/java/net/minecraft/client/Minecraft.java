// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    public Player player;
    public static Minecraft getInstance() { return INSTANCE; }
    public RenderBuffers renderBuffers() { return renderBuffers; }
}
