// Stand-in for the game's client API, served by no registry: see README.
package net.minecraft.world;

public enum InteractionResult { PASS, FAIL }
