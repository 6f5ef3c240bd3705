// Stand-in for the game's client API, served by no registry: see README.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

/** A square around 0, 0. */
public class WorldBorder {
    private double size = 59_999_968;

    public void setSize(double size) {
        this.size = size;
    }

    public boolean isWithinBounds(BlockPos pos) {
        double half = size / 2;
        return pos.getX() + 1 > -half && pos.getX() < half && pos.getZ() + 1 > -half && pos.getZ() < half;
    }
}
