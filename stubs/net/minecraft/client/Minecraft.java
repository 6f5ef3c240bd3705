// Stand-in for the game's client API, served by no registry: see README.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Player player;
    public Level level;
    public final Options options = new Options();
    public HitResult hitResult;
    public final Font font = new Font();

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
