/*
 * Hooks the mod into NeoForge on the client: when client setup runs, common init happens and a
 * nested handler class is registered on the game event bus. That class forwards right- and
 * left-click block interactions, with the local player and level, to BlockCheck. It cancels the
 * event when the check returns FAIL, so the place or break does not go ahead.
 */
package com.obnevik.axislock.neoforge.client;

import com.obnevik.axislock.AxislockCommon;
import com.obnevik.axislock.BlockCheck;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = "axislock", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class AxislockNeoForge {

    @SubscribeEvent
    public static void onClientSetup(final FMLClientSetupEvent event) {
        // Deferred to the main thread because setup events are dispatched in parallel; init runs
        // before the handlers are registered.
        event.enqueueWork(() -> {
            AxislockCommon.init();
            AxislockCommon.LOGGER.info("AxisLock NeoForge Client Initialized");
            NeoForge.EVENT_BUS.register(AxislockClientEvents.class);
        });
    }

    @EventBusSubscriber(modid = "axislock", value = Dist.CLIENT)
    public static class AxislockClientEvents {
        @SubscribeEvent
        public static void onPlayerRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
            // Player and level come from the client singleton, not the event, so checks always use
            // the local player and world. The integrated server fires its own copy; skip that one.
            if (!event.getLevel().isClientSide()) return;
            Minecraft minecraft = Minecraft.getInstance();
            Player player = minecraft.player;
            Level world = minecraft.level;

            // Passes the hand and exact hit vector so the check can judge where the block would be
            // placed.
            InteractionResult resultType = BlockCheck.onBlockPlaceAttempt(player, world, event.getHand(), event.getHitVec());

            // Only FAIL blocks the action; any other result lets the click proceed normally.
            if (resultType == InteractionResult.FAIL) {
                event.setCanceled(true); 
            }
        }
        
        @SubscribeEvent
        public static void onPlayerLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
            if (!event.getLevel().isClientSide()) return;
            Minecraft minecraft = Minecraft.getInstance();
            Player player = minecraft.player;
            Level world = minecraft.level;

            // Breaking uses the targeted block position and clicked face instead of a hit vector.
            InteractionResult resultType = BlockCheck.onBlockBreakAttempt(
                player, 
                world, 
                event.getHand(), 
                event.getPos(), 
                event.getFace()
            );

            if (resultType == InteractionResult.FAIL) {
                event.setCanceled(true);
            }
        }
    }
}
