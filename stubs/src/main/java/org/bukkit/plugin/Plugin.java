// Stand-in for Bukkit's org.bukkit.plugin.Plugin (no Bukkit is served here).
package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.Server;

public interface Plugin {

    PluginDescriptionFile getDescription();

    String getName();

    Server getServer();

    Logger getLogger();

    void onEnable();

    void onDisable();
}
