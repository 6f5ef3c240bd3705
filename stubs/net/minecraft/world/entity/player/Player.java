// Stand-in for the game's client API, served by no registry: see README.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Player {
    public ItemStack mainHand = new ItemStack(new Item());
    public ItemStack offHand = new ItemStack(new Item());
    public boolean spectator;
    public boolean alive = true;
    /** Each message shown, and whether the last went to the action bar, kept for a run to read. */
    public final List<Component> messages = new ArrayList<>();
    public boolean onActionBar;

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public boolean isSpectator() {
        return spectator;
    }

    public boolean isAlive() {
        return alive;
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        messages.add(message);
        this.onActionBar = actionBar;
    }
}
