// Stand-in for the game's client API, served by no registry: see README.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class Language {
    private static final Map<String, String> TEXTS = new HashMap<>();

    /** For the host: loads assets/NAMESPACE/lang/en_us.json from the class path, as the game loads each mod's assets. */
    public static void load(String namespace) {
        String path = "/assets/" + namespace + "/lang/en_us.json";
        try (Reader in = new InputStreamReader(Language.class.getResourceAsStream(path), StandardCharsets.UTF_8)) {
            TEXTS.putAll(new Gson().fromJson(in, new TypeToken<Map<String, String>>() {}.getType()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String getOrDefault(String key) {
        return TEXTS.getOrDefault(key, key);
    }
}
