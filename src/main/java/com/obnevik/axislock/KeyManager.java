/*
 * Registers the mod's key mappings and, once per client tick, turns their presses into changes to
 * BlockCheck's shared state, with action-bar feedback. inputManager runs in a fixed order: it
 * reads the hold key first, then the toggle key, which ignores presses while hold is down. Next it
 * clears the sequence when neither is active and sets checkEnabled. Last it handles the axis,
 * reference-point and mode keys. Locking is on whenever the toggle is on or the hold key is down.
 */
package com.obnevik.axislock;

import com.obnevik.axislock.dataclasses.Axis;
import com.mojang.blaze3d.platform.InputConstants;

import dev.architectury.registry.client.keymappings.KeyMappingRegistry;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.lwjgl.glfw.GLFW;

public class KeyManager {
    private static KeyMapping toggleModKey;
    private static KeyMapping holdAxisLockKey;
    private static KeyMapping cycleAxisKey;
    private static KeyMapping cycleModeKey;
    private static KeyMapping referencePointKey;
    private static KeyMapping selectAxisXKey;
    private static KeyMapping selectAxisYKey;
    private static KeyMapping selectAxisZKey;

    /**
     * The toggle key flips this persistent switch, while holdAxisKeyActive mirrors the hold key's
     * down state as of the current tick.
     */
    private static boolean toggleState = false;
    private static boolean holdAxisKeyActive = false;

    public static void registerKeys() {
        toggleModKey = new KeyMapping("key.axislock.toggle", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_R, "category.axislock.keys");
        KeyMappingRegistry.register(toggleModKey);
        // The hold key and the per-axis keys start unbound (InputConstants.UNKNOWN) until the
        // player assigns them.
        holdAxisLockKey = new KeyMapping("key.axislock.hold", InputConstants.Type.KEYSYM, InputConstants.UNKNOWN.getValue(), "category.axislock.keys");
        KeyMappingRegistry.register(holdAxisLockKey);
        cycleAxisKey = new KeyMapping("key.axislock.cycle_axis", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_Y, "category.axislock.keys");
        KeyMappingRegistry.register(cycleAxisKey);
        cycleModeKey = new KeyMapping("key.axislock.cycle_mode", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_N, "category.axislock.keys");
        KeyMappingRegistry.register(cycleModeKey);
        referencePointKey = new KeyMapping("key.axislock.set_reference_point", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_B, "category.axislock.keys");
        KeyMappingRegistry.register(referencePointKey);
        selectAxisXKey = new KeyMapping("key.axislock.select_x", InputConstants.Type.KEYSYM, InputConstants.UNKNOWN.getValue(), "category.axislock.keys");
        KeyMappingRegistry.register(selectAxisXKey);
        selectAxisYKey = new KeyMapping("key.axislock.select_y", InputConstants.Type.KEYSYM, InputConstants.UNKNOWN.getValue(), "category.axislock.keys");
        KeyMappingRegistry.register(selectAxisYKey);
        selectAxisZKey = new KeyMapping("key.axislock.select_z", InputConstants.Type.KEYSYM, InputConstants.UNKNOWN.getValue(), "category.axislock.keys");
        KeyMappingRegistry.register(selectAxisZKey);
    }
    public static void inputManager(Minecraft client) {
        if (client.player == null || client.level == null) return;

        // Hold state is read before the toggle, so a toggle press made while hold is down gets
        // consumed and ignored.
        updateHoldAxisKey(client);
        toggleMod(client);
        // Clearing here means each time locking turns back on, a fresh sequence starts with a new
        // first block.
        if (!holdAxisKeyActive && !toggleState) {
            BlockCheck.firstBlockInSequence = null;
        }
        BlockCheck.checkEnabled = toggleState || holdAxisKeyActive;

        updateAxis(client);
        handleReferencePointKey(client);
        cycleMode(client);
    }

    private static void handleReferencePointKey(Minecraft client) {
        // The key alternates: with a manual point set it clears that point, otherwise it sets one
        // from the block being looked at.
        if (referencePointKey.consumeClick()) {
            if (BlockCheck.manualReferencePoint != null) {
                String message = Component.translatable("axislock.reference_point.reset").getString();
                sendMessage(client, message, ChatFormatting.YELLOW);
                BlockCheck.firstBlockInSequence = null;
                BlockCheck.manualReferencePoint = null;
            } else {
                HitResult hit = client.hitResult;
                BlockHitResult hitResult = (hit instanceof BlockHitResult) ? (BlockHitResult) hit : null;

                // Only a non-air block under the crosshair becomes the reference; pointing at
                // anything else reports an error.
                if (client.level != null && hitResult != null && !client.level.getBlockState(hitResult.getBlockPos()).isAir()) {
                    BlockCheck.manualReferencePoint = hitResult.getBlockPos();
                    BlockCheck.firstBlockInSequence = null;
                    String message = Component.translatable("axislock.reference_point.set", BlockCheck.manualReferencePoint.toShortString()).getString();

                    sendMessage(client, message, ChatFormatting.YELLOW);
                } else {
                    String message = Component.translatable("axislock.reference_point.error").getString();

                    sendMessage(client, message, ChatFormatting.RED);
                }
            }
        }
    }
    private static void updateAxis(Minecraft client) {
        Axis previousSelectedAxis = BlockCheck.currentSelectedAxis;

        // Every queued cycle press is applied, so two presses call next() twice. In the select
        // chain only the first clicked key in X, Y, Z order is consumed; clicks on the later keys
        // stay queued for a following tick.
        while (cycleAxisKey.consumeClick()) {
            BlockCheck.currentSelectedAxis = BlockCheck.currentSelectedAxis.next();
        }
        if (selectAxisXKey.consumeClick()) {
            BlockCheck.currentSelectedAxis = Axis.X;
        } else if (selectAxisYKey.consumeClick()) {
            BlockCheck.currentSelectedAxis = Axis.Y;
        } else if (selectAxisZKey.consumeClick()) {
            BlockCheck.currentSelectedAxis = Axis.Z;
        }

        // Comparing with the axis held at entry means that cycling back to the same axis within
        // one tick neither resets the sequence nor sends a message.
        if (previousSelectedAxis != BlockCheck.currentSelectedAxis) {
            BlockCheck.firstBlockInSequence = null;

            String message = Component.translatable(
                    "axislock.select",
                    BlockCheck.currentSelectedAxis.toString()
            ).getString();

            sendMessage(client, message, ChatFormatting.WHITE);
        }
    }
    private static void updateHoldAxisKey(Minecraft client) {
        boolean previousHoldState = holdAxisKeyActive;
        // The message goes out only on the press edge, from up to down; releasing the key sends
        // nothing.
        holdAxisKeyActive = holdAxisLockKey.isDown();

        String message = holdAxisKeyActive
                ? Component.translatable("axislock.hold.enabled").getString()
                : Component.translatable("axislock.hold.disabled").getString();

        ChatFormatting formatting = holdAxisKeyActive ? ChatFormatting.GREEN : ChatFormatting.RED;

        if (holdAxisKeyActive && !previousHoldState) {
            // formatted fills any format placeholder in the translated text with the current axis.
            sendMessage(client, message.formatted(BlockCheck.currentSelectedAxis), formatting);
        }
    }

    private static void toggleMod(Minecraft client) {
        // consumeClick runs first, so a press made while hold is down is still consumed and
        // dropped.
        if(toggleModKey.consumeClick() && !holdAxisKeyActive) {
            toggleState = !toggleState;

            String message = toggleState
                    ? Component.translatable("axislock.toggle.enabled").getString()
                    : Component.translatable("axislock.toggle.disabled").getString();

            ChatFormatting formatting = toggleState ? ChatFormatting.GREEN : ChatFormatting.RED;

            sendMessage(client, message.formatted(BlockCheck.currentSelectedAxis), formatting);
        }
    }

    private static void cycleMode(Minecraft client) {
        boolean modeChanged = false;

        // All queued presses advance the mode, so three presses in one tick come back to the
        // starting mode yet still send a message.
        while (cycleModeKey.consumeClick()) {
            BlockCheck.currentMode = BlockCheck.currentMode.next();
            modeChanged = true;
        }

        if (!modeChanged) return;

        String modeMessage = switch (BlockCheck.currentMode) {
            case PLACEMENT -> Component.translatable("axislock.mode.placement").getString();
            case BREAKING  -> Component.translatable("axislock.mode.breaking").getString();
            case BREAKING_AND_PLACEMENT -> Component.translatable("axislock.mode.placement_and_breaking").getString();
        };

        sendMessage(client, modeMessage, ChatFormatting.YELLOW);
    }

    private static void sendMessage(Minecraft client, String message, ChatFormatting formatting) {
        if (client.player != null && client.level != null) {
            if (formatting == null) {
                formatting = ChatFormatting.WHITE;
            }

            // The true flag shows the text above the hotbar in the action bar rather than in chat.
            client.player.displayClientMessage(
                    Component.literal(message).withStyle(formatting),
                    true
            );
        }
    }
}
