// Stand-in for Bukkit's org.bukkit.metadata.MetadataValue (no Bukkit is served here).
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public interface MetadataValue {

    Object value();

    Plugin getOwningPlugin();
}
