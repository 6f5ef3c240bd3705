/*
 * Runs the mod outside the game from a line-based script. start builds a small client world, loads
 * the mod's texts, registers the mod's classes on a mod bus and the NeoForge game bus, and then
 * posts client setup. main reads standard input one line at a time and applies each line through
 * act. After each line that parses, it runs one client post-tick, prints the player's messages
 * that are new since the last line, and renders one HUD frame whose drawn texts it prints.
 */
package com.obnevik.axislock.example;

import com.obnevik.axislock.AxislockCommon;
import com.obnevik.axislock.neoforge.client.AxislockNeoForge;

import dev.architectury.event.events.client.ClientGuiEvent;
import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * The host's part, which the game and NeoForge do in a real client: it starts the mod on the
 * stand-ins, then reads the player's input from standard input, a line each, runs one client tick
 * and one HUD frame after each line, and prints what the player sees.
 */
public class ClientHost {
    /**
     * Every block the host adds, from makeWorld and from an uncancelled use, is this stone.
     */
    public static final BlockState STONE = new BlockState("stone");

    /** A client-side level with a row of stone at y=63 and a player holding a block. */
    public static void makeWorld(Minecraft client) {
        // Each call replaces both the level and the player, so blocks placed and messages shown
        // before are dropped; the tests call this to start each case clean.
        client.level = new Level(true);
        // Stone at x 0 to 4, y 63, z 0; every other position reads as air.
        for (int x = 0; x < 5; x++) {
            client.level.setBlock(new BlockPos(x, 63, 0), STONE);
        }
        client.player = new Player();
        client.player.mainHand = new ItemStack(new BlockItem());
        // Nothing is under the crosshair until a look line sets it.
        client.hitResult = null;
    }

    /** Makes the world, loads the mod's language file and starts the mod. */
    public static Minecraft start() {
        Minecraft client = Minecraft.getInstance();
        makeWorld(client);
        Language.load(AxislockCommon.MOD_ID);

        // As NeoForge does: the @EventBusSubscriber classes on their buses, then client setup.
        IEventBus modBus = BusBuilder.builder().build();
        modBus.register(AxislockNeoForge.class);
        NeoForge.EVENT_BUS.register(AxislockNeoForge.AxislockClientEvents.class);
        // Posting client setup reaches only handlers that are already registered, so both register
        // calls must come first.
        modBus.post(new FMLClientSetupEvent());
        return client;
    }

    public static KeyMapping key(String name) {
        Minecraft client = Minecraft.getInstance();
        // The mod's mappings are searched before use and attack, and the first name match wins; an
        // unknown name throws IllegalArgumentException, which main turns into a skipped line.
        return Stream.concat(KeyMappingRegistry.MAPPINGS.stream(), Stream.of(client.options.keyUse, client.options.keyAttack))
                .filter(k -> k.getName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no key " + name));
    }

    public static void main(String[] args) throws IOException {
        Minecraft client = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Index of the first message not yet printed; main never replaces the player, so the list
        // only grows and printing from here shows just what the last line caused.
        int shown = 0;
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println("> " + line);
            try {
                // Splits on runs of whitespace, so "use 0 63 0 UP" gives five words; an empty line
                // gives one empty word, which act rejects.
                act(client, line.trim().split("\\s+"));
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("  cannot read this line, skipped");
                // A line that fails to parse runs no tick and no HUD frame.
                continue;
            }
            // The tick comes after the input, so a key pressed on this line is seen in the same
            // tick.
            ClientTickEvent.CLIENT_POST.invoker().tick(client);
            for (; shown < client.player.messages.size(); shown++) {
                Component message = client.player.messages.get(shown);
                System.out.printf("  message: %s (%s)%n", message.getString(), ((MutableComponent) message).getStyle());
            }
            // A fresh GuiGraphics for each frame, so only this frame's texts are printed.
            GuiGraphics graphics = new GuiGraphics();
            ClientGuiEvent.RENDER_HUD.invoker().renderHud(graphics, null);
            for (GuiGraphics.Text text : graphics.drawn) {
                // The colour prints as eight hex digits, alpha first, so 0xBEFFFFFF shows as
                // BEFFFFFF.
                System.out.printf("  hud: %s at %.1f, %.1f in %08X%n", text.text(), text.x(), text.y(), text.color());
            }
        }
    }

    private static void act(Minecraft client, String[] words) {
        switch (words[0]) {
            // press sets the key down and, through setDown, also queues one click for the next
            // consumeClick; release only lifts it.
            case "press", "release" -> key(words[1]).setDown(words[0].equals("press"));
            // look x y z aims at that block's top face; look none clears the aim.
            case "look" -> client.hitResult = words[1].equals("none") ? null : new BlockHitResult(pos(words), Direction.UP);
            case "use" -> {
                // use x y z FACE hits block x, y, z on FACE and places on the neighbour across
                // that face, so use 0 63 0 UP targets 0, 64, 0.
                BlockHitResult hit = new BlockHitResult(pos(words), Direction.valueOf(words[4]));
                BlockPos target = hit.getBlockPos().relative(hit.getDirection());
                if (NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(client.level, InteractionHand.MAIN_HAND, hit)).isCanceled()) {
                    System.out.println("  use cancelled: nothing placed at " + target.toShortString());
                } else if (client.level.getBlockState(target).isAir()) {
                    client.level.setBlock(target, STONE);
                    System.out.println("  placed at " + target.toShortString());
                }
            }
            case "attack" -> {
                BlockPos pos = pos(words);
                if (NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(client.level, InteractionHand.MAIN_HAND, pos, Direction.valueOf(words[4]))).isCanceled()) {
                    System.out.println("  attack cancelled: " + pos.toShortString() + " stays");
                } else {
                    client.level.setBlock(pos, BlockState.AIR);
                    System.out.println("  broke " + pos.toShortString());
                }
            }
            // Unknown commands throw, so main reports the line as skipped.
            default -> throw new IllegalArgumentException(words[0]);
        }
    }

    private static BlockPos pos(String[] words) {
        // A non-number throws NumberFormatException, which is an IllegalArgumentException, and a
        // short line throws IndexOutOfBoundsException; main skips the line in either case.
        return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }
}
