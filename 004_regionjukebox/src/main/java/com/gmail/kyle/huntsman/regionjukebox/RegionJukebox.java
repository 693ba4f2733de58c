/*
 * Plugin entry point that keeps every region's jukebox in the config under Regions.<name> and
 * rebuilds Region objects from it on each lookup. onEnable wires up the command executor and event
 * listener, prepares the config and optionally starts the Updater. getRegions reads the in-memory
 * config into a fresh map and setRegions writes a map back. Because of this, addRegion, getRegion
 * and hasRegion each re-read every stored region instead of using a cache.
 */
package com.gmail.kyle.huntsman.regionjukebox;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandExecutor;
import org.bukkit.plugin.java.JavaPlugin;

public class RegionJukebox extends JavaPlugin implements CommandExecutor {
    
    /**
     * A static handle to the running plugin, set in onEnable and cleared in onDisable.
     */
    public static RegionJukebox instance = null;
    
    public void onEnable() {
        instance = this;
        
        // Instantiate everything first
        new RegionJukeboxExecutor(this);
        // Both constructors register themselves with the server, so no field needs to keep these
        // objects.
        new RegionListener(this);
        
        // Check config
        getConfig().options().copyDefaults(true);
        
        // Remove the obsolete CheckForUpdates option
        if(getConfig().contains("CheckForUpdates")) {
            // Setting a path to null deletes it from the config.
            getConfig().set("CheckForUpdates", null);
        }
        saveConfig();
        
        // Check for updates
        if(getAutoUpdate()) {
            new Updater(this, 50965, this.getFile(), Updater.UpdateType.DEFAULT, false);
        }
        
        // Now if there are no regions created, create region section
        if(!(getConfig().isConfigurationSection("Regions"))) {
            // getRegions reads this section's keys, so it must exist before any lookup runs.
            getConfig().createSection("Regions");
        }
        
        saveConfig();
    }
    
    public void onDisable() {
        instance = null;
        // Reloading from disk before saving means in-memory changes that were not saved earlier
        // are not written.
        reloadConfig();
        saveConfig();
    }
    
    /**
     * Re-reads every stored region, adds or overwrites the one with this name, then writes all of
     * them back through setRegions, which saves.
     */
    public void addRegion(Region region) {
        Map<String, Region> regions = getRegions();
        regions.put(region.getName(), region);
        setRegions(regions);
    }
    
    public void removeRegion(String regionName) {
        // Deletes the whole Regions.<name> subtree and saves at once.
        getConfig().set("Regions." + regionName, null);
        saveConfig();
        Map<String, Region> regions = getRegions();
        // Logs the name of each region still stored after the removal.
        for(String key : regions.keySet()) {
            Region region = regions.get(key);
            getLogger().info(region.getName());
        }
    }
    
    public Region getRegion(String regionName) {
        Map<String, Region> regions = getRegions();
        return regions.get(regionName);
    }
    
    public boolean hasRegion(String regionName) {
        Map<String, Region> regions = getRegions();
        return regions.containsKey(regionName);
    }
    
    public Map<String, Region> getRegions() {
        Map<String, Region> regions = new HashMap<String, Region>();
        // getKeys(false) lists only direct children, which are the region names, not their nested
        // settings.
        for(String key : getConfig().getConfigurationSection("Regions").getKeys(false)) {
            Region region;
            // A missing numeric key reads as 0 and a missing Loop as false, so an entry without
            // Mode is treated as a record.
            int mode = getConfig().getInt("Regions." + key + ".Mode");
            int speakerId = getConfig().getInt("Regions." + key +  ".SpeakerID");
            boolean loop = getConfig().getBoolean("Regions." + key + ".Loop");
            int length = getConfig().getInt("Regions." + key + ".Length");
            if(mode == Jukebox.RECORD) {
                int recordNumber = getConfig().getInt("Regions." + key +  ".RecordNumber");
                Jukebox j = new Jukebox(recordNumber, loop, length);
                region = new Region(key, speakerId, j);
            } else {
                String sound = getConfig().getString("Regions." + key + ".Sound");
                Jukebox j = new Jukebox(sound, loop, length);
                region = new Region(key, speakerId, j);
            }
            regions.put(key, region);
        }
        return regions;
    }
    
    private void setRegions(Map<String, Region> regions) {
        for(Map.Entry<String, Region> entry : regions.entrySet()) {
            Region region = entry.getValue();
            String name = region.getName();
            Jukebox j = region.getJukebox();
            // createSection puts an empty section at this path, replacing what was there, before
            // the current settings are written into it.
            getConfig().createSection("Regions." + name);
            getConfig().set("Regions." + name + ".Mode", j.getMode());
            if(j.getMode() == Jukebox.RECORD)
                getConfig().set("Regions." + name + ".RecordNumber", j.getRecordNumber());
            if(j.getMode() == Jukebox.SOUND)
                getConfig().set("Regions." + name + ".Sound", j.getSound());
            getConfig().set("Regions." + name + ".SpeakerID", region.getSpeakerId());
            getConfig().set("Regions." + name + ".Loop", j.isLooping());
            getConfig().set("Regions." + name + ".Length", j.getLength());
        }
        
        saveConfig();
    }
    
    public boolean getAutoUpdate() {
        // A missing AutoUpdate key reads as false unless the copied defaults supply it.
        return getConfig().getBoolean("AutoUpdate");
    }

}
