// Stand-in for the game's client API, served by no registry: see README.
package net.minecraft.network.chat;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final Supplier<String> text;
    private ChatFormatting style;

    MutableComponent(Supplier<String> text) {
        this.text = text;
    }

    @Override
    public String getString() {
        return text.get();
    }

    public MutableComponent withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    public ChatFormatting getStyle() {
        return style;
    }
}
