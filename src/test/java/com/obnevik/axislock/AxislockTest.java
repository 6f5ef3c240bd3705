/*
 * Exercises the mod through the host's entry points: key taps and ticks, clicks posted on the
 * NeoForge game bus, and HUD frames. Each click helper returns true when a listener cancelled the
 * click. The game is started once for the class, because the client, key registry, listeners and
 * BlockCheck fields are static and shared. reset must therefore bring all of them back before each
 * test.
 */
package com.obnevik.axislock;

import static org.junit.jupiter.api.Assertions.*;

import com.obnevik.axislock.BlockCheck.AxislockMode;
import com.obnevik.axislock.dataclasses.Axis;
import com.obnevik.axislock.dataclasses.ConfigEntry;
import com.obnevik.axislock.example.ClientHost;

import dev.architectury.event.events.client.ClientGuiEvent;
import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the mod as the host does: keys, ticks, clicks on the game bus and HUD frames. */
class AxislockTest {
    static final String TOGGLE = "key.axislock.toggle", HOLD = "key.axislock.hold", USE = "key.use";
    static Minecraft client;

    @BeforeAll
    static void start() {
        client = ClientHost.start();
    }

    @BeforeEach
    void reset() {
        ClientHost.key(HOLD).setDown(false);
        ClientHost.key(USE).setDown(false);
        tick();
        // Keys go up and a tick runs first, so the mod sees hold and use released before the lock
        // is toggled off.
        if (BlockCheck.checkEnabled) {
            tap(TOGGLE);
            tick();
        }
        // makeWorld comes after the ticks, so any message from turning the lock off lands on the
        // old player. The field resets come last, so a click left queued by the previous test
        // cannot change them.
        ClientHost.makeWorld(client);
        BlockCheck.currentSelectedAxis = Axis.Y;
        BlockCheck.currentMode = AxislockMode.PLACEMENT;
        BlockCheck.manualReferencePoint = null;
        BlockCheck.firstBlockInSequence = null;
    }

    static void tap(String key) {
        // After a tap the key is up, but setDown(true) has queued one click for the next tick to
        // consume.
        ClientHost.key(key).setDown(true);
        ClientHost.key(key).setDown(false);
    }

    static void tick() {
        ClientTickEvent.CLIENT_POST.invoker().tick(client);
    }

    /** The messages shown since the last call, as "text STYLE". */
    static List<String> said() {
        // Each message becomes text and style, such as "Axis lock on: Y GREEN"; clearing the list
        // makes the next call return only newer messages.
        List<String> out = client.player.messages.stream()
                .map(m -> m.getString() + " " + ((MutableComponent) m).getStyle()).toList();
        client.player.messages.clear();
        return out;
    }

    static boolean use(int x, int y, int z) {
        // Always hits the top face, so use(0, 63, 0) targets 0, 64, 0.
        BlockHitResult hit = new BlockHitResult(new BlockPos(x, y, z), Direction.UP);
        return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(client.level, InteractionHand.MAIN_HAND, hit)).isCanceled();
    }

    static boolean attack(int x, int y, int z) {
        return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(client.level, InteractionHand.MAIN_HAND, new BlockPos(x, y, z), Direction.UP)).isCanceled();
    }

    static GuiGraphics hud() {
        GuiGraphics graphics = new GuiGraphics();
        ClientGuiEvent.RENDER_HUD.invoker().renderHud(graphics, null);
        return graphics;
    }

    @Test
    void setupRegistersKeysAndListenersOnce() {
        // After a second init, the registry must still hold exactly these eight mappings, in this
        // order.
        AxislockCommon.init();
        assertEquals(List.of(TOGGLE, HOLD, "key.axislock.cycle_axis", "key.axislock.cycle_mode", "key.axislock.set_reference_point",
                "key.axislock.select_x", "key.axislock.select_y", "key.axislock.select_z"),
                KeyMappingRegistry.MAPPINGS.stream().map(KeyMapping::getName).toList());
        // One tick listener takes one toggle click a tick.
        tap(TOGGLE);
        tap(TOGGLE);
        // Two clicks are queued, but each tick takes one, so the first tick turns the lock on and
        // the second turns it off. If the tick listener were registered twice, both clicks would
        // go in the first tick.
        tick();
        assertTrue(BlockCheck.checkEnabled);
        tick();
        assertFalse(BlockCheck.checkEnabled);
        BlockCheck.checkEnabled = true;
        BlockCheck.manualReferencePoint = new BlockPos(0, 63, 0);
        assertEquals(1, hud().drawn.size());
    }

    @Test
    void toggleTurnsLockOnAndOffButNotWhileHeld() {
        tap(TOGGLE);
        tick();
        assertTrue(BlockCheck.checkEnabled);
        assertTrue(client.player.onActionBar);
        tap(TOGGLE);
        tick();
        assertFalse(BlockCheck.checkEnabled);
        assertEquals(List.of("Axis lock on: Y GREEN", "Axis lock off RED"), said());
        // A toggle click made while hold is down must not leave the lock on once hold is released.
        ClientHost.key(HOLD).setDown(true);
        tap(TOGGLE);
        tick();
        ClientHost.key(HOLD).setDown(false);
        tick();
        assertFalse(BlockCheck.checkEnabled);
    }

    @Test
    void holdLocksWhileDownAndDropsTheLineOnRelease() {
        // Use is held so that the first block set below survives the ticks; only releasing hold
        // can then clear it.
        ClientHost.key(USE).setDown(true);
        ClientHost.key(HOLD).setDown(true);
        tick();
        BlockCheck.firstBlockInSequence = new BlockPos(0, 64, 0);
        tick();
        assertTrue(BlockCheck.checkEnabled);
        // Two ticks with hold down give a single message, and the release adds none.
        assertEquals(List.of("Axis lock held: Y GREEN"), said());
        ClientHost.key(HOLD).setDown(false);
        tick();
        assertFalse(BlockCheck.checkEnabled);
        assertNull(BlockCheck.firstBlockInSequence);
        assertEquals(List.of(), said());
    }

    @Test
    void axisKeysCycleAndSelect() {
        tap(TOGGLE);
        ClientHost.key(USE).setDown(true);
        tick();
        // Cycling goes Y, Z, X and back to Y, and each step drops the sequence's first block.
        for (Axis expected : List.of(Axis.Z, Axis.X, Axis.Y)) {
            BlockCheck.firstBlockInSequence = new BlockPos(0, 64, 0);
            tap("key.axislock.cycle_axis");
            tick();
            assertEquals(expected, BlockCheck.currentSelectedAxis);
            assertNull(BlockCheck.firstBlockInSequence);
        }
        tap("key.axislock.select_x");
        tick();
        // Drains the cycle messages and the change from Y to X, so that repeating select X can be
        // shown to say nothing.
        said();
        tap("key.axislock.select_x");
        tick();
        assertEquals(Axis.X, BlockCheck.currentSelectedAxis);
        assertEquals(List.of(), said());
        tap("key.axislock.select_z");
        tick();
        assertEquals(List.of("Axis: Z WHITE"), said());
    }

    @Test
    void modeKeyStepsModesWithOneMessageATick() {
        tap("key.axislock.cycle_mode");
        tick();
        assertEquals(AxislockMode.BREAKING, BlockCheck.currentMode);
        // Two clicks are queued but only one tick runs, so the mode steps once and there is one
        // message per tick; the leftover click goes to the next reset's tick.
        tap("key.axislock.cycle_mode");
        tap("key.axislock.cycle_mode");
        tick();
        assertEquals(AxislockMode.PLACEMENT, BlockCheck.currentMode);
        assertEquals(List.of("Mode: breaking YELLOW", "Mode: placement YELLOW"), said());
    }

    @Test
    void referencePointKeySetsClearsAndRefusesAir() {
        client.hitResult = new BlockHitResult(new BlockPos(2, 63, 0), Direction.UP);
        tap("key.axislock.set_reference_point");
        tick();
        assertEquals(new BlockPos(2, 63, 0), BlockCheck.manualReferencePoint);
        tap("key.axislock.set_reference_point");
        tick();
        assertNull(BlockCheck.manualReferencePoint);
        // Air at 2, 64, 0, and then no aim at all, each give the error and set no point.
        client.hitResult = new BlockHitResult(new BlockPos(2, 64, 0), Direction.UP);
        tap("key.axislock.set_reference_point");
        tick();
        client.hitResult = null;
        tap("key.axislock.set_reference_point");
        tick();
        assertNull(BlockCheck.manualReferencePoint);
        String error = "No block to set as reference point RED";
        assertEquals(List.of("Reference point set at 2, 63, 0 YELLOW", "Reference point cleared YELLOW", error, error), said());
    }

    @Test
    void placementKeepsTheLineOnTheLockedPlane() {
        tap(TOGGLE);
        ClientHost.key(USE).setDown(true);
        tick();
        assertFalse(use(0, 63, 0));
        // The target 0, 64, 0 becomes the first block; target 1, 64, 0 shares its y and passes,
        // while 0, 65, 0 does not and is cancelled.
        assertEquals(new BlockPos(0, 64, 0), BlockCheck.firstBlockInSequence);
        assertFalse(use(1, 63, 0));
        assertTrue(use(0, 64, 0));
        // Releasing use and ticking ends the sequence, so the click that was refused now starts a
        // new one at 0, 65, 0.
        ClientHost.key(USE).setDown(false);
        tick();
        ClientHost.key(USE).setDown(true);
        assertFalse(use(0, 64, 0));
        BlockCheck.manualReferencePoint = new BlockPos(0, 63, 0);
        // Target 1, 65, 0 shares its y with the new first block, yet it is cancelled, so the
        // manual point at y 63 takes precedence.
        assertTrue(use(1, 64, 0));
    }

    @Test
    void breakingIsLockedOnlyInBreakingMode() {
        tap(TOGGLE);
        tick();
        BlockCheck.manualReferencePoint = new BlockPos(0, 63, 0);
        // In placement mode, breaking is not locked; in breaking mode, y 70 is cancelled, while 4,
        // 63, 0 on the reference's y passes.
        assertFalse(attack(0, 70, 0));
        BlockCheck.currentMode = AxislockMode.BREAKING;
        assertTrue(attack(0, 70, 0));
        assertFalse(attack(4, 63, 0));
    }

    @Test
    void hudDrawsModeAndLockedCoordinate() {
        BlockCheck.manualReferencePoint = new BlockPos(0, 64, 0);
        assertTrue(hud().drawn.isEmpty());
        tap(TOGGLE);
        tick();
        GuiGraphics graphics = hud();
        GuiGraphics.Text text = graphics.drawn.get(0);
        assertEquals("Placement lock Y= 64", text.text());
        assertEquals(259, text.x(), 1e-3);
        assertEquals(5.6, text.y(), 1e-3);
        assertEquals(0xBEFFFFFF, text.color());
        // JOML's popMatrix throws when nothing is pushed, so the frame must leave the pose stack
        // as it found it, whether or not it drew.
        assertThrows(IllegalStateException.class, graphics.pose()::popMatrix);
        BlockCheck.manualReferencePoint = null;
        graphics = hud();
        assertTrue(graphics.drawn.isEmpty());
        assertThrows(IllegalStateException.class, graphics.pose()::popMatrix);
    }

    static class Reach extends ConfigEntry<Integer> {
        Reach(String id) {
            super(id, "axislock.reach", "axislock.reach.description", 5);
        }

        @Override
        protected Class<Integer> getValueClass() {
            return Integer.class;
        }
    }

    @Test
    void configKeepsValuesByIdInJson() throws Exception {
        Path file = Path.of("config", "axislock.json");
        Files.deleteIfExists(file);
        new Reach("reach").setValue(7);
        // A second entry with the same id reads 7, because values are kept by id.
        assertEquals(7, new Reach("reach").getValue());
        assertTrue(Files.readString(file).contains("\"reach\": 7"));
        // An id that was never set gives null, not the default 5.
        assertNull(new Reach("never_set").getValue());
    }

    @Test
    void clicksPassWhereTheLockDoesNotApply() {
        BlockCheck.manualReferencePoint = new BlockPos(0, 63, 0);
        assertFalse(use(0, 70, 0), "lock off");
        tap(TOGGLE);
        tick();
        // Target 0, 71, 0 is off the reference's y, so the click is cancelled; each case after
        // this changes one thing and must pass.
        assertTrue(use(0, 70, 0));
        client.player.spectator = true;
        assertFalse(use(0, 70, 0), "spectator");
        client.player.spectator = false;
        client.player.mainHand = new ItemStack(new Item());
        assertFalse(use(0, 70, 0), "no block in hand");
        // A new player brings back the block in hand, while the reference point, a BlockCheck
        // field, stays.
        ClientHost.makeWorld(client);
        // Target 0, 63, 0 is the stone row; 0, 320, 0 is above the top build y of 319.
        assertFalse(use(0, 62, 0), "target not air");
        assertFalse(use(0, 319, 0), "above build height");
        // Size 10 gives a half width of 5, so target x 20 lies outside.
        client.level.getWorldBorder().setSize(10);
        assertFalse(use(20, 70, 0), "outside the border");
        BlockCheck.currentMode = AxislockMode.BREAKING;
        assertFalse(use(0, 70, 0), "breaking mode");
    }
}
