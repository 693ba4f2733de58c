// Stand-in for the Updater class that these plug-ins ship to ask an update service for a newer build. That service
// cannot be reached from here, so the stand-in only logs the check it was asked for.
package com.gmail.kyle.huntsman.regionjukebox;

import java.io.File;

import org.bukkit.plugin.Plugin;

public class Updater {

    public enum UpdateType {
        DEFAULT
    }

    public Updater(Plugin plugin, String slug, File file, UpdateType type, boolean announce) {
        plugin.getLogger().info("Updater stand-in: " + type + " update check for " + slug + " (" + file.getName() + ") asked; no update service can be reached from here.");
    }

    public Updater(Plugin plugin, int id, File file, UpdateType type, boolean announce) {
        this(plugin, "project id " + id, file, type, announce);
    }
}
