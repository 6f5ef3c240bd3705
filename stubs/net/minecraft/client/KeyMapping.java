// Stand-in for the game's client API, served by no registry: see README.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isDown() {
        return down;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** For the host: a press also queues one click, as the game's keyboard handler does. */
    public void setDown(boolean down) {
        if (down) clickCount++;
        this.down = down;
    }
}
