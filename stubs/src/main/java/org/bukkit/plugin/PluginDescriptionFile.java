// Stand-in for Bukkit's org.bukkit.plugin.PluginDescriptionFile (no Bukkit is served here): a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * A missing name, main or version gives "null" here; Bukkit throws InvalidDescriptionException.
 */
public class PluginDescriptionFile {

    private final Map<String, Object> yaml;

    public PluginDescriptionFile(InputStream in) {
        yaml = new Yaml().load(in);
    }

    public String getName() {
        return String.valueOf(yaml.get("name"));
    }

    public String getMain() {
        return String.valueOf(yaml.get("main"));
    }

    public String getVersion() {
        return String.valueOf(yaml.get("version"));
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        return yaml.get("commands") instanceof Map<?, ?> commands ? (Map<String, Map<String, Object>>) commands : Map.of();
    }
}
