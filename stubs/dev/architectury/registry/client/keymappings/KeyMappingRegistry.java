// Stand-in for Architectury API, served by no registry: see README.
package dev.architectury.registry.client.keymappings;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

public final class KeyMappingRegistry {
    /** The registered mappings, so the host finds each by name. */
    public static final List<KeyMapping> MAPPINGS = new ArrayList<>();

    public static void register(KeyMapping mapping) {
        MAPPINGS.add(mapping);
    }
}
