// Stand-in for Bukkit's org.bukkit.metadata.FixedMetadataValue (no Bukkit is served here): a value a plug-in keeps
// on a player.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {

    private final Plugin owningPlugin;
    private final Object value;

    public FixedMetadataValue(Plugin owningPlugin, Object value) {
        this.owningPlugin = owningPlugin;
        this.value = value;
    }

    public Object value() {
        return value;
    }

    public Plugin getOwningPlugin() {
        return owningPlugin;
    }
}
