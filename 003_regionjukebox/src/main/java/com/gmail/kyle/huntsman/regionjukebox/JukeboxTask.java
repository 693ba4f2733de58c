/*
 * Wraps a scheduled BukkitTask and passes owner, id and sync queries through to it, but on cancel
 * it first plays the record effect with data 0 for the stored player at the stored location.
 */
package com.gmail.kyle.huntsman.regionjukebox;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

public class JukeboxTask implements BukkitTask {
	private Player player;
	private Location loc;
	private BukkitTask task;
	
	public JukeboxTask(BukkitTask task) {
		this.task = task;
	}
	
	@Override
	public void cancel() {
		// Call setPlayer and setLocation before cancel; otherwise the null player throws here and
		// the wrapped task is never cancelled.
		player.playEffect(loc, Effect.RECORD_PLAY, 0);
		task.cancel();
	}
	
	@Override
	public Plugin getOwner() {
		return task.getOwner();
	}
	
	@Override
	public int getTaskId() {
		return task.getTaskId();
	}
	
	@Override
	public boolean isSync() {
		return task.isSync();
	}
	
	public void setPlayer(Player player) {
		this.player = player;
	}
	
	public void setLocation(Location loc) {
		this.loc = loc;
	}
}
