/*
 * Plays a record effect for one player at the spot they stood on when this runnable was built.
 * Both scheduling methods wrap the returned BukkitTask in a JukeboxTask that is given the same
 * player and location, so the wrapper can use them when it is cancelled.
 */
package com.gmail.kyle.huntsman.regionjukebox;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class JukeboxRunnable extends BukkitRunnable {
	
	private Player player;
	private Location loc;
	private int recordID;
	
	public JukeboxRunnable(Player player, int id) {
		this.player = player;
		// The location is read once here, so every run, including each repeat of a timer, plays at
		// this spot.
		loc = player.getLocation();
		recordID = id;
	}
	
	public void run() {
		player.playEffect(loc, Effect.RECORD_PLAY, recordID);
	}
	
	@Override
	public synchronized JukeboxTask runTask(Plugin plugin)
			throws IllegalArgumentException, IllegalStateException {
		BukkitTask bukkitTask = super.runTask(plugin);
		
		JukeboxTask task = new JukeboxTask(bukkitTask);
		task.setPlayer(player);
		task.setLocation(loc);
		return task;
	}
	
	@Override
	public synchronized JukeboxTask runTaskTimer(Plugin plugin, long delay, long period)
			throws IllegalArgumentException, IllegalStateException {
		BukkitTask bukkitTask = super.runTaskTimer(plugin, delay, period);
		
		JukeboxTask task = new JukeboxTask(bukkitTask);
		task.setPlayer(player);
		task.setLocation(loc);
		return task;
	}

}
