// Stand-in for the game's client API, served by no registry: see README.
package net.minecraft;

public enum ChatFormatting { WHITE, YELLOW, RED, GREEN }
