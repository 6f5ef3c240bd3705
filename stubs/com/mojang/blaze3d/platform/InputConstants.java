// Stand-in for the game's client API, served by no registry: see README.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final Key UNKNOWN = new Key(-1);

    public enum Type { KEYSYM, MOUSE }

    public record Key(int value) {
        public int getValue() {
            return value;
        }
    }
}
