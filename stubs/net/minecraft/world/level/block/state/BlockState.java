// Stand-in for the game's client API, served by no registry: see README.
package net.minecraft.world.level.block.state;

public record BlockState(String block) {
    public static final BlockState AIR = new BlockState("air");

    public boolean isAir() {
        return block.equals("air");
    }
}
