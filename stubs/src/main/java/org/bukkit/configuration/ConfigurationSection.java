// Stand-in for Bukkit's org.bukkit.configuration.ConfigurationSection (no Bukkit is served here): values by dotted
// path, with nested sections; a path that this section lacks is read from its defaults, when it has any.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

    protected final Map<String, Object> values = new LinkedHashMap<>();
    protected ConfigurationSection defaults;

    public Object get(String path) {
        String[] keys = path.split("\\.");
        ConfigurationSection section = this;
        for (int i = 0; i < keys.length - 1 && section != null; i++) {
            section = section.values.get(keys[i]) instanceof ConfigurationSection child ? child : null;
        }
        Object value = section == null ? null : section.values.get(keys[keys.length - 1]);
        // Only a section whose own defaults are set falls back; a nested section taken from it has
        // none, whereas Bukkit's nested sections read the root's defaults at their full path.
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    /** A null value removes the path. */
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        ConfigurationSection section = this;
        for (int i = 0; i < keys.length - 1; i++) {
            section = section.values.get(keys[i]) instanceof ConfigurationSection child ? child : section.createSection(keys[i]);
        }
        if (value == null) {
            section.values.remove(keys[keys.length - 1]);
        } else {
            section.values.put(keys[keys.length - 1], value);
        }
    }

    public ConfigurationSection createSection(String path) {
        ConfigurationSection section = new ConfigurationSection();
        set(path, section);
        return section;
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public boolean isConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection section ? section : null;
    }

    /** The keys directly in this section; only the shallow form (false) is used here. */
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(values.keySet());
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean value && value;
    }

    public int getInt(String path) {
        return get(path) instanceof Number value ? value.intValue() : 0;
    }

    public double getDouble(String path) {
        return get(path) instanceof Number value ? value.doubleValue() : 0;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) {
            for (Object value : values) {
                // Bukkit keeps only strings and primitive wrappers from the list; this stub turns
                // every element, null or a map included, into text.
                list.add(String.valueOf(value));
            }
        }
        return list;
    }
}
