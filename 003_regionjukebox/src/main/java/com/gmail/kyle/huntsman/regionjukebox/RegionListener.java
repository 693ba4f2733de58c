package com.gmail.kyle.huntsman.regionjukebox;

import com.mewin.WGRegionEvents.events.RegionEnterEvent;
import com.mewin.WGRegionEvents.events.RegionLeaveEvent;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class RegionListener implements Listener {

	private RegionJukebox plugin;
	/**
	 * Holds at most one task per player.
	 */
	private Map<Player, JukeboxTask> playersWithMusicPlaying = new HashMap<Player, JukeboxTask>();

	public RegionListener(RegionJukebox argPlugin) {
		plugin = argPlugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onRegionEnter(RegionEnterEvent event) {
		Player player = event.getPlayer();
		String regionName = event.getRegion().getId();
		Map<String, Integer> regionMap = plugin.getRegionMap();

		//Checks to see if region ID is in the region map
		if (!regionMap.containsKey(regionName.toUpperCase())) {
			return;
		}

		//Stops music (if they still have it playing)
		if (playersWithMusicPlaying.containsKey(player)) {
			playersWithMusicPlaying.get(player).cancel();
			playersWithMusicPlaying.remove(player);
		}
		
		int recordNumber = regionMap.get(regionName.toUpperCase());
		Record record = new Record(recordNumber);
		
		JukeboxRunnable jukebox = new JukeboxRunnable(player, record.getID());
		//Start the music, based on is loop setting or not
		
		if (plugin.getLoopMusic()) {
			// Plays at once, then repeats every record length in ticks.
			JukeboxTask task = jukebox.runTaskTimer(plugin, 0, record.getLength());
			playersWithMusicPlaying.put(player, task);
		} else {
			// A one-shot task stays in the map after it plays, so leaving the region still sends
			// the stop effect.
			JukeboxTask task = jukebox.runTask(plugin);
			playersWithMusicPlaying.put(player, task);
		}
	}

	@EventHandler
	public void onRegionLeave(RegionLeaveEvent event) {
		Player player = event.getPlayer();
		String regionName = event.getRegion().getId();
		Map<String, Integer> regionMap = plugin.getRegionMap();

		//Checks to see if region ID is in the region map
		if (!regionMap.containsKey(regionName.toUpperCase())) {
			return;
		}

		//Stops music (if they still have it playing)
		if (playersWithMusicPlaying.containsKey(player)) {
			JukeboxTask task = playersWithMusicPlaying.get(player);
			task.cancel();
			playersWithMusicPlaying.remove(player);
		}
	}
}
