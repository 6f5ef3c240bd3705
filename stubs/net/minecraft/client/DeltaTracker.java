// Stand-in for the game's client API, served by no registry: see README.
package net.minecraft.client;

public interface DeltaTracker {
}
