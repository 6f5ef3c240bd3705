// Stand-in for the game's client API, served by no registry: see README.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphics {
    /** A drawn text at the position that the pose gave it, kept for a run to read. */
    public record Text(String text, float x, float y, int color) {}

    public final List<Text> drawn = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        Vector2f at = pose.transformPosition(new Vector2f(x, y));
        drawn.add(new Text(text, at.x, at.y, color));
    }
}
