/*
 * Plays a ghast scream at a broken log and sends the player who broke it a random tree message,
 * each on its own percentage roll. Both happen only when the log's world and biome pass the checks
 * in TreeFunctions, which is given the config once at start.
 */
package com.gmail.kyle.huntsman.screamingtrees;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ScreamingTrees extends JavaPlugin implements Listener {

	private Random rand = new Random();

	public void onEnable () {
		getConfig().options().copyDefaults(true);
		this.saveConfig();
		// Runs after saveConfig so it sees the defaults merged with saved values, and before
		// registerEvents so no break is handled first.
		TreeFunctions.populate(getConfig());
		getServer().getPluginManager().registerEvents(this, this);
	}

	@EventHandler
	public void onLogBreak(BlockBreakEvent event) {
		Block log = event.getBlock();
		if (log.getType() != Material.LOG || !TreeFunctions.isLogInWorld(log) || !TreeFunctions.isLogInBiome(log)) {
			return;
		}
		// Chances are percentages: a roll of 0 to 99 under the chance passes.
		if (TreeFunctions.doesTreeScream() && rand.nextInt(100) < TreeFunctions.getScreamChance()) {
			log.getWorld().playSound(log.getLocation(), Sound.GHAST_SCREAM, 1, 1);
		}
		// A separate roll, so speaking does not depend on screaming.
		if (TreeFunctions.doesTreeSpeak() && rand.nextInt(100) < TreeFunctions.getSpeakChance()) {
			event.getPlayer().sendMessage(TreeFunctions.getRandomSpeakMessage());
		}
	}
}
