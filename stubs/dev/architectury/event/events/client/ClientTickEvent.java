// Stand-in for Architectury API, served by no registry: see README.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;

import net.minecraft.client.Minecraft;

public interface ClientTickEvent {
    Event<Client> CLIENT_POST = new Event<>(listeners -> instance -> listeners.forEach(l -> l.tick(instance)));

    interface Client {
        void tick(Minecraft instance);
    }
}
