/*
 * Describes one config setting by id, translation keys and default, while its current value lives
 * in the shared ConfigManager singleton, keyed by that id.
 */
package com.obnevik.axislock.dataclasses;

import com.obnevik.axislock.ConfigManager;

public abstract class ConfigEntry<T> {
    private final String id;
    private final String translationKey;
    private final String descriptionTranslationKey;
    private final T defaultValue;

    public ConfigEntry(String id, String translationKey, String descriptionTranslationKey, T defaultValue) {
        this.id = id;
        this.translationKey = translationKey;
        this.descriptionTranslationKey = descriptionTranslationKey;
        this.defaultValue = defaultValue;
    }

    public String getId() {
        return id;
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public String getDescriptionTranslationKey() {
        return descriptionTranslationKey;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    /**
     * Subclasses supply the runtime type because the erased T cannot be passed to the manager's
     * typed lookup.
     */
    protected abstract Class<T> getValueClass();

    public T getValue() {
        return ConfigManager.getInstance().getValue(id, getValueClass());
    }

    /**
     * Writes straight through to the manager under the same id that getValue reads.
     */
    public void setValue(T value) {
        ConfigManager.getInstance().setValue(id, value);
    }
}
