package com.obnevik.axislock;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Keeps config values by id as JSON in config/axislock.json under the game's directory, so a value
 * set once is there after a restart.
 */
public class ConfigManager {
    private static final Path CONFIG_FILE = Path.of("config", AxislockCommon.MOD_ID + ".json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static ConfigManager instance;

    private final JsonObject values;

    private ConfigManager() {
        values = load();
    }

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /** Null for an id that was never set; ConfigEntry does not fall back to its default. */
    public <T> T getValue(String id, Class<T> type) {
        return GSON.fromJson(values.get(id), type);
    }

    public <T> void setValue(String id, T value) {
        values.add(id, GSON.toJsonTree(value));
        save();
    }

    private static JsonObject load() {
        if (!Files.exists(CONFIG_FILE)) return new JsonObject();
        try {
            return JsonParser.parseString(Files.readString(CONFIG_FILE)).getAsJsonObject();
        } catch (IOException e) {
            AxislockCommon.LOGGER.error("Could not read {}", CONFIG_FILE, e);
            return new JsonObject();
        }
    }

    private void save() {
        try {
            Files.createDirectories(CONFIG_FILE.getParent());
            Files.writeString(CONFIG_FILE, GSON.toJson(values));
        } catch (IOException e) {
            AxislockCommon.LOGGER.error("Could not write {}", CONFIG_FILE, e);
        }
    }
}
