/*
 * Runnable that plays a stored record effect to one player each time it runs.
 */
package com.gmail.kyle.huntsman.regionjukebox;

import org.bukkit.Effect;
import org.bukkit.entity.Player;

class JukeboxLoop implements Runnable {
	private Player player;
	private int recordID;
	
	public JukeboxLoop(Player player, int playingRecord) {
		this.player = player;
		this.recordID = playingRecord;
	}

	@Override
	public void run() {
		// The location is read on every run, so the effect follows the player.
		player.playEffect(player.getLocation(),Effect.RECORD_PLAY, recordID);
	}
}
