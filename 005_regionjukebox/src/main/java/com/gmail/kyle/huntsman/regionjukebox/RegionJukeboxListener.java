/*
 * Plays a region's configured record to a player who enters it and stops it when they leave. Each
 * event rebuilds the region map from config. When looping is on, the per-player map holds one
 * looping task per player, cancelled on leaving or replaced on entering another configured region.
 */
package com.gmail.kyle.huntsman.regionjukebox;

import com.mewin.WGRegionEvents.events.RegionEnterEvent;
import com.mewin.WGRegionEvents.events.RegionLeaveEvent;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Effect;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitTask;

public class RegionJukeboxListener implements Listener {
	
	private RegionJukebox plugin;
	private Map<Player, BukkitTask> playersWithMusicPlaying;
	
	public RegionJukeboxListener(RegionJukebox instance) {
		plugin = instance;
		this.playersWithMusicPlaying = new HashMap<Player, BukkitTask>();
	}
	
	@EventHandler
	public void onRegionEnter(RegionEnterEvent event) {
		Player player = event.getPlayer();
		String regionName = event.getRegion().getId();
		Map<String, Integer> regionMap = this.plugin.getRegionMap();
		// Region IDs are matched exactly against the stored keys, which /rj set writes in lower
		// case.
		if (regionMap.containsKey(regionName)) {
			int recordID = regionMap.get(regionName);
			// An ID outside the known range becomes ID 0 with a length of 7000 ticks.
			Record record = new Record(recordID);
			player.playEffect(player.getLocation(), Effect.RECORD_PLAY, record.getRecordID());
			// runTask schedules one run on the main thread at the next tick, after the effect sent
			// just above.
			new PlayJukebox(player, record.getRecordID()).runTask(this.plugin);
			if (this.plugin.getLoopMusic()) {
				// Delay and period both equal the record length in ticks, so the record restarts
				// when it ends. For example, 3760 ticks replays every 188 seconds. A loop still running
				// from another region is cancelled, as the new one replaces it.
				BukkitTask taskLoop = new PlayJukebox(player, record.getRecordID()).runTaskTimer(this.plugin, record.getRecordLength(), record.getRecordLength());
				if (this.playersWithMusicPlaying.containsKey(player)) {
					this.playersWithMusicPlaying.get(player).cancel();
				}
				this.playersWithMusicPlaying.put(player, taskLoop);
			}
		}
	}
	
	@EventHandler
	public void onRegionLeave(RegionLeaveEvent event) {
		String regionName = event.getRegion().getId();
		Map<String, Integer> regionMap = this.plugin.getRegionMap();
		if (!regionMap.containsKey(regionName)) {
			return;
		}
		Player player = event.getPlayer();
		if (this.plugin.getLoopMusic()) {
			if (this.playersWithMusicPlaying.containsKey(player)) {
				BukkitTask task = this.playersWithMusicPlaying.get(player);
				task.cancel();
				this.playersWithMusicPlaying.remove(player);
			}
		}
		// Sent whether or not looping is on, with data 0 in place of a record ID.
		player.playEffect(player.getLocation(), Effect.RECORD_PLAY, 0);
	}

}
