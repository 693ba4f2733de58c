package com.gmail.kyle.huntsman.regionjukebox;

import com.gmail.kyle.huntsman.regionjukebox.region.Record;
import com.mewin.WGRegionEvents.events.RegionEnterEvent;
import com.mewin.WGRegionEvents.events.RegionLeaveEvent;

import org.bukkit.Effect;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitTask;

public class RegionJukeboxListener implements Listener {

	private RegionJukebox plugin;

	public RegionJukeboxListener(RegionJukebox instance) {
		this.plugin = instance;
	}
	
	@EventHandler
	public void onRegionEnter(RegionEnterEvent event) {
		Player player = event.getPlayer();
		String regionName = event.getRegion().getId();
		
		if (plugin.getRegionWithMusicManager().hasRegion(regionName)) {
			Record record = plugin.getRegionWithMusicManager().getRegion(regionName).getRecord();
			// The effect is sent at once and sent again on the next server tick through runTask.
			player.playEffect(player.getLocation(), Effect.RECORD_PLAY, record.getRecordID());
			new PlayJukebox(player, record.getRecordID()).runTask(plugin);
			
			if (plugin.getLoopMusic()) {
				// Repeats every record length in ticks, first after one full length; the task is
				// kept in player metadata under "Task" so leaving the region can cancel it. A loop
				// still running from another region is cancelled first, as the new one replaces it.
				BukkitTask oldTask = (BukkitTask) plugin.getMetadata(player, "Task");
				if (oldTask != null) {
					oldTask.cancel();
				}
				BukkitTask taskLoop = new PlayJukebox(player, record.getRecordID()).runTaskTimer(plugin, record.getRecordLength(), record.getRecordLength());
				player.setMetadata("Task", new FixedMetadataValue(plugin, taskLoop));
			}
		}	
	}
	
	@EventHandler
	public void onRegionLeave(RegionLeaveEvent event) {
		String regionName = event.getRegion().getId();
		
		// Leaving a region with no music returns early, so music started by another region keeps
		// playing.
		if (!plugin.getRegionWithMusicManager().hasRegion(regionName)) {
			return;
		}
		
		Player player = event.getPlayer();
		
		if (plugin.getLoopMusic()) {
			// Cancel before removing the metadata, because the metadata holds the only reference
			// to the looping task.
			BukkitTask task = (BukkitTask) plugin.getMetadata(player, "Task");
			if (task != null) {
				task.cancel();
			}
			
			if (player.hasMetadata("Task")) {
				player.removeMetadata("Task", plugin);
			}
		}
		// Record ID 0 stops the music
		player.playEffect(player.getLocation(), Effect.RECORD_PLAY, 0);

	}

}
