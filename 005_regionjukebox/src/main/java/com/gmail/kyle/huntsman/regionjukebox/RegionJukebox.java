/*
 * Plugin entry point: on enable it reads two config flags, may start an update check, wires the
 * /rj executor and the region listener, and makes sure a Regions section exists. That section maps
 * region names to record IDs and is read and written through the two map methods.
 */
package com.gmail.kyle.huntsman.regionjukebox;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandExecutor;
import org.bukkit.plugin.java.JavaPlugin;

public class RegionJukebox extends JavaPlugin implements CommandExecutor {

	private boolean checkForUpdates;
	private boolean loopMusic;

	@Override
	public void onEnable() {
		this.checkForUpdates = getConfig().getBoolean("CheckForUpdates");
		// Read only here, so reloading the config leaves looping unchanged until the plugin is
		// enabled again.
		this.loopMusic = getConfig().getBoolean("LoopMusic");
		if (this.checkForUpdates) {
			new Updater(this, getName().toLowerCase(), this.getFile(), Updater.UpdateType.DEFAULT, true);
		}
		getCommand("rj").setExecutor(new RegionJukeboxExecutor(this));
		getServer().getPluginManager().registerEvents(new RegionJukeboxListener(this), this);
		if (!getConfig().isConfigurationSection("Regions")) {
			getConfig().createSection("Regions");
		}
	}

	@Override
	public void onDisable() {
		super.onDisable();
		this.saveConfig();
	}

	public Map<String, Integer> getRegionMap() {
		Map<String, Integer> regionMap = new HashMap<String, Integer>();
		for (String key : getConfig().getConfigurationSection("Regions").getKeys(false)) {
			regionMap.put(key, getConfig().getInt("Regions." + key));
		}
		return regionMap;
	}

	/**
	 * Only writes entries, so keys missing from the map stay in the config; removal passes a null
	 * value instead.
	 */
	public void setRegionMap(Map<String, Integer> regionMap) {
		for (Map.Entry<String, Integer> entry : regionMap.entrySet()) {
			getConfig().set("Regions." + entry.getKey(), entry.getValue());
		}
		this.saveConfig();
	}
	
	public boolean getLoopMusic() {
		return this.loopMusic;
	}

}
