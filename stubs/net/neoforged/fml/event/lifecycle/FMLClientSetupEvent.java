// Stand-in for NeoForge, served by no registry: see README.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
    /** The host posts this on the game's thread, so the work runs at once. */
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
