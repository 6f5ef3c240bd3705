/*
 * Draws a scaled text line on the HUD with the lock mode and the reference coordinate on the
 * selected axis, but only while locking is enabled and a reference exists. The manual point takes
 * precedence over the first block of the sequence, the same choice BlockCheck makes.
 */
package com.obnevik.axislock;

import dev.architectury.event.events.client.ClientGuiEvent;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

public class HUDRenderer {

    public static void init() {
        ClientGuiEvent.RENDER_HUD.register(HUDRenderer::renderHud);
    }

    private static void renderHud(GuiGraphics context, DeltaTracker renderTickCounter) {
        Minecraft client = Minecraft.getInstance();

        if (client.player == null) return;
        if (client.level == null) return;
        if (!client.player.isAlive()) return;

        if (!BlockCheck.checkEnabled) return;

        context.pose().pushMatrix();

        float scale = 0.7f;
        Font font = client.font;

        BlockPos referencePoint = BlockCheck.manualReferencePoint != null
                ? BlockCheck.manualReferencePoint
                : BlockCheck.firstBlockInSequence;

        // The early return pops the matrix too, so the pose stack stays balanced on both paths.
        if (referencePoint == null) {
            context.pose().popMatrix();
            return;
        }

        // The scale also applies to the draw position, so (370, 8) lands at about (259, 5.6) in
        // screen units.
        context.pose().scale(scale, scale);

        String coord = switch (BlockCheck.currentSelectedAxis) {
            case X -> "X= " + referencePoint.getX();
            case Y -> "Y= " + referencePoint.getY();
            case Z -> "Z= " + referencePoint.getZ();
        };

        String lockText = switch (BlockCheck.currentMode) {
            case PLACEMENT -> Component.translatable("axislock.place").getString();
            case BREAKING -> Component.translatable("axislock.break").getString();
            case BREAKING_AND_PLACEMENT -> Component.translatable("axislock.both").getString();
        };

        // The colour is packed ARGB; the high byte 0xBE gives partial opacity.
        int textColor = 0xBEFFFFFF;

        context.drawString(font, lockText + " " + coord, 370, 8, textColor, true);
        context.pose().popMatrix();
    }
}
