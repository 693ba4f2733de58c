/*
 * Plays a given record to one player at that player's current spot when run, so it can be
 * scheduled once or on a timer.
 */
package com.gmail.kyle.huntsman.regionjukebox;

import org.bukkit.Effect;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayJukebox extends BukkitRunnable {

	private Player player;
	private int recordID;
	
	public PlayJukebox(Player player, int playingRecord) {
		this.player = player;
		this.recordID = playingRecord;
	}
	
	@Override
	public void run() {
		player.playEffect(player.getLocation(), Effect.RECORD_PLAY, recordID);
	}
}
