/*
 * Limits block placing and breaking on the client to a plane: a target is allowed only when its
 * coordinate on the selected axis matches that of a reference block. The reference is either a
 * manually set point or the first block of the current click sequence, and the tick handler clears
 * that first block once the mouse buttons watched by the current mode are released. Both attempt
 * handlers filter by mode and then share blockCheck. All state lives in public static fields that
 * KeyManager and HUDRenderer also read and write.
 */
package com.obnevik.axislock;

import com.obnevik.axislock.dataclasses.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockCheck {
    // state
    public static boolean checkEnabled = false;
    public static Axis currentSelectedAxis = Axis.Y;
    /**
     * When non-null, this overrides firstBlockInSequence as the reference for every check.
     */
    public static BlockPos manualReferencePoint = null;
    /**
     * Set by the first checked block of a held-button sequence, and reset to null by onClientTick
     * and by KeyManager on axis changes, on reference-point changes and when locking turns off.
     */
    public static BlockPos firstBlockInSequence = null;
    public enum AxislockMode {
        PLACEMENT,
        BREAKING,
        BREAKING_AND_PLACEMENT;

        /**
         * Cycles PLACEMENT to BREAKING to BREAKING_AND_PLACEMENT, then back to PLACEMENT.
         */
        public AxislockMode next() {
            return switch (this) {
                case PLACEMENT -> BREAKING;
                case BREAKING -> BREAKING_AND_PLACEMENT;
                case BREAKING_AND_PLACEMENT -> PLACEMENT;
            };
        }
    }
    public static AxislockMode currentMode = AxislockMode.PLACEMENT;

    public static void onClientTick(Minecraft client) {
        if (client.player == null || client.level == null) return;

        // Only the buttons that the current mode watches end a sequence; in the combined mode both
        // must be released, so holding either one keeps the reference.
        switch (currentMode) {
            case PLACEMENT -> {
                if (!client.options.keyUse.isDown()) {
                    firstBlockInSequence = null;
                }
            }
            case BREAKING -> {
                if (!client.options.keyAttack.isDown()) {
                    firstBlockInSequence = null;
                }
            }
            case BREAKING_AND_PLACEMENT -> {
                if (!client.options.keyUse.isDown() && !client.options.keyAttack.isDown()) {
                    firstBlockInSequence = null;
                }
            }
        }
    }

    public static InteractionResult onBlockBreakAttempt(Player player, Level world, InteractionHand hand, BlockPos blockPos, Direction direction) {
        if (currentMode != AxislockMode.BREAKING && currentMode != AxislockMode.BREAKING_AND_PLACEMENT) {
            return InteractionResult.PASS;
        }

        return blockCheck(player, world, blockPos);
    }

    public static InteractionResult onBlockPlaceAttempt(Player player, Level world, InteractionHand hand, BlockHitResult hitResult) {
        if (currentMode != AxislockMode.PLACEMENT && currentMode != AxislockMode.BREAKING_AND_PLACEMENT) {
            return InteractionResult.PASS;
        }

        // Placement targets the neighbour of the clicked face; for example, clicking the top face
        // of (5, 64, 2) targets (5, 65, 2).
        BlockPos targetBlockPos = hitResult.getBlockPos().relative(hitResult.getDirection());
        if (!(player.getItemInHand(hand).getItem() instanceof BlockItem)) {
            return InteractionResult.PASS;
        }
        // An occupied target passes unchecked and does not set firstBlockInSequence.
        if (!world.getBlockState(targetBlockPos).isAir()) {
            return InteractionResult.PASS;
        }

        return blockCheck(player, world, targetBlockPos);
    }
    public static InteractionResult blockCheck(Player player, Level world, BlockPos targetBlockPos) {
        // In a non-client level, while locking is disabled, or for a spectator, the interaction
        // proceeds normally.
        if (!(world.isClientSide() && checkEnabled && !player.isSpectator())) return InteractionResult.PASS;

        if (!world.isInWorldBounds(targetBlockPos)) return InteractionResult.PASS;
        if (!world.getWorldBorder().isWithinBounds(targetBlockPos)) return InteractionResult.PASS;

        BlockPos referencePosForCheck;
        if (manualReferencePoint != null) {
            referencePosForCheck = manualReferencePoint;
        } else {
            // The first block of a sequence always passes and becomes the reference for the blocks
            // that follow it.
            if (firstBlockInSequence == null) {
                firstBlockInSequence = targetBlockPos;
                return InteractionResult.PASS;
            } else {
                referencePosForCheck = firstBlockInSequence;
            }
        }

        // Example: with axis Y and reference (3, 70, 8), a target at (10, 70, -4) passes and one
        // at (3, 71, 8) fails.
        boolean allowed = switch (currentSelectedAxis) {
            case X -> targetBlockPos.getX() == referencePosForCheck.getX();
            case Y -> targetBlockPos.getY() == referencePosForCheck.getY();
            case Z -> targetBlockPos.getZ() == referencePosForCheck.getZ();
        };

        return allowed ? InteractionResult.PASS : InteractionResult.FAIL;
    }
}
