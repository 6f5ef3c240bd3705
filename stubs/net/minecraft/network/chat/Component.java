// Stand-in for the game's client API, served by no registry: see README.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public interface Component {
    String getString();

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(() -> {
            String text = Language.getOrDefault(key);
            return args.length == 0 ? text : String.format(text, args);
        });
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(() -> text);
    }
}
