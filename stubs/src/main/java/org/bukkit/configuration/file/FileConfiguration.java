// Stand-in for Bukkit's org.bukkit.configuration.file.FileConfiguration (no Bukkit is served here): a YAML file
// (read and written with SnakeYAML) with defaults; with copyDefaults on, save writes the defaults it lacks too.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, where this class is abstract and YamlConfiguration loads files, it reads YAML
 * from a stream itself, and setDefaults takes only a FileConfiguration.
 */
public class FileConfiguration extends ConfigurationSection {

    public class Options {

        private boolean copyDefaults;

        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }

    private final Options options = new Options();

    public Options options() {
        return options;
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    public static FileConfiguration loadConfiguration(InputStream in) {
        FileConfiguration config = new FileConfiguration();
        Object yaml = new Yaml().load(in);
        if (yaml instanceof Map<?, ?> map) {
            read(config, map);
        }
        return config;
    }

    public void save(File file) throws IOException {
        // Bukkit's copyDefaults makes getKeys and getValues include defaults whenever it is on;
        // here defaults are copied into this configuration, for good, only when saving.
        if (options.copyDefaults && defaults != null) {
            copyMissing(defaults, this);
        }
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml(dumper).dump(write(this)));
    }

    private static void read(ConfigurationSection section, Map<?, ?> map) {
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (entry.getValue() instanceof Map<?, ?> child) {
                read(section.createSection(entry.getKey().toString()), child);
            } else {
                section.set(entry.getKey().toString(), entry.getValue());
            }
        }
    }

    private static Map<String, Object> write(ConfigurationSection section) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String key : section.getKeys(false)) {
            Object value = section.get(key);
            map.put(key, value instanceof ConfigurationSection child ? write(child) : value);
        }
        return map;
    }

    /** Copies each default that the section itself lacks, into its own nested sections too. */
    private static void copyMissing(ConfigurationSection from, ConfigurationSection to) {
        for (String key : from.getKeys(false)) {
            boolean missing = !to.getKeys(false).contains(key);
            if (from.get(key) instanceof ConfigurationSection child && (missing || to.isConfigurationSection(key))) {
                copyMissing(child, missing ? to.createSection(key) : to.getConfigurationSection(key));
            } else if (missing) {
                to.set(key, from.get(key));
            }
        }
    }
}
