// Stand-in for the Updater class that this plug-in ships: the same stand-in as RegionJukebox's, which it extends.
package com.gmail.kyle.huntsman.cluckcluckboom;

import java.io.File;

import org.bukkit.plugin.Plugin;

public class Updater extends com.gmail.kyle.huntsman.regionjukebox.Updater {

    public Updater(Plugin plugin, String slug, File file, UpdateType type, boolean announce) {
        super(plugin, slug, file, type, announce);
    }
}
