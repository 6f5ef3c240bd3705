/*
 * Client entry point: a one-time init registers the key mappings and the HUD hook, then on every
 * client post-tick key handling runs before the block-sequence reset check.
 */
package com.obnevik.axislock;

import dev.architectury.event.events.client.ClientTickEvent;

import net.minecraft.client.Minecraft;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AxislockCommon {

    public static final String MOD_ID = "axislock";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static boolean initialized = false;

    public static void init() {
        // The flag turns repeat calls into no-ops, so keys and listeners are registered only once.
        if (initialized) return;
        initialized = true;

        KeyManager.registerKeys();
        HUDRenderer.init();

        ClientTickEvent.CLIENT_POST.register(AxislockCommon::onClientTick);
    }

    private static void onClientTick(Minecraft client) {
        KeyManager.inputManager(client);
        BlockCheck.onClientTick(client);
    }
}
