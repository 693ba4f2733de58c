package com.gmail.kyle.huntsman.regionjukebox;

import com.gmail.kyle.huntsman.regionjukebox.io.ReadWriteRegionManager;
import com.gmail.kyle.huntsman.regionjukebox.region.RegionWithMusic;
import com.gmail.kyle.huntsman.regionjukebox.region.RegionWithMusicManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandExecutor;
import org.bukkit.entity.Player;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.java.JavaPlugin;

public class RegionJukebox extends JavaPlugin implements CommandExecutor {
	
	private boolean CHECKFORUPDATES;
	private boolean LOOPMUSIC;
		
	private File regionManagerFolder;
	
	private ReadWriteRegionManager rwRegionManager;
	private RegionWithMusicManager rwmManager;
	
	public void onEnable() {
		
		CHECKFORUPDATES = getConfig().getBoolean("CheckForUpdates");
		LOOPMUSIC = getConfig().getBoolean("LoopMusic");
		
		if (CHECKFORUPDATES) {
		new Updater(this, this.getName().toLowerCase(), this.getFile(), Updater.UpdateType.DEFAULT, true);
		}
		
		getCommand("rj").setExecutor(new RegionJukeboxExecutor(this));
		
		getServer().getPluginManager().registerEvents(new RegionJukeboxListener(this), this);
		
		// Writes the bundled default keys into the config file on disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		regionManagerFolder = this.getDataFolder();
		
		rwRegionManager = new ReadWriteRegionManager(regionManagerFolder);
	
		// With no saved file a new empty manager is used; otherwise the saved one is deserialized.
		// After an IOException or ClassNotFoundException, or when the file holds none, a new empty
		// manager is used as well.
		try {
			if(!rwRegionManager.hasRegionManager()) {
				rwmManager = new RegionWithMusicManager();
				getLogger().info("New ArenaManager");
			}
			
			else {
				rwmManager = rwRegionManager.getRegionManager();
				getLogger().info("Found ArenaManager");
			}
			
			if (rwmManager == null) {
				getLogger().info("isNull");
			}
			
			
		} catch (IOException e) {
			getLogger().info("IOException Enable");
		} catch (ClassNotFoundException e) {
			getLogger().info("ClassNotFound");
		}
		if (rwmManager == null) {
			rwmManager = new RegionWithMusicManager();
		}
		
	}
	
	/**
	 * This is the only place region changes are written to disk, so changes exist only in memory
	 * until the plugin is disabled.
	 */
	public void onDisable() {
		try {
			rwRegionManager.saveRegionManager(rwmManager);
		} catch (IOException e) {
			getLogger().info("IOException Disable");
		}
	}
		
	// Returns the metadata value stored under the key by this plugin, or null if none
	public Object getMetadata(Player player, String key) {
		List<MetadataValue> values = player.getMetadata(key);
		for (MetadataValue value : values) {
			// Several plugins may attach values under the same key; only the one whose owning
			// plugin has this plugin's name is returned.
			if (value.getOwningPlugin().getDescription().getName().equals(this.getDescription().getName())) {
				return value.value();
			}
		}
		return null;
	}
	
	
	public RegionWithMusicManager getRegionWithMusicManager() {
		return rwmManager;
	}
	
	// Region name in upper case to record number (1 to 12) of each region in the RegionWithMusicManager
	public Map<String, Integer> getRegionMap() {
		Map<String, Integer> regionMap = new HashMap<String, Integer>();
		for (RegionWithMusic region : rwmManager.getRegions()) {
			regionMap.put(region.getRegionName().toUpperCase(), region.getRecord().getIndexOfRecordID(region.getRecord().getRecordID()) + 1);
		}
		return regionMap;
	}
	
	public boolean getLoopMusic() {
		return LOOPMUSIC;
	}

}
