// Stand-in for the game's client API, served by no registry: see README.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;

public class Level {
    private static final int MAX_XZ = 30_000_000;

    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final WorldBorder border = new WorldBorder();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, BlockState.AIR);
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    /** Build height -64 to 319; x and z within 30,000,000. */
    public boolean isInWorldBounds(BlockPos pos) {
        // The game takes the build height from the level's dimension, but this stub uses it for
        // every level.
        return pos.getY() >= -64 && pos.getY() < 320
                && pos.getX() >= -MAX_XZ && pos.getX() < MAX_XZ && pos.getZ() >= -MAX_XZ && pos.getZ() < MAX_XZ;
    }

    public WorldBorder getWorldBorder() {
        return border;
    }
}
