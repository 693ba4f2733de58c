/*
 * Stores a Bukkit configuration in a static field and answers the plugin's questions from it:
 * whether trees scream or speak, how likely each is, a random prefixed speech line, and whether a
 * log's world and biome are allowed. Call populate before any other method.
 */
package com.gmail.kyle.huntsman.screamingtrees;

import java.util.List;
import java.util.Random;

import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;

public class TreeFunctions {
	/**
	 * Shared by every method and set only through populate.
	 */
	private static FileConfiguration config;
	
	public static void populate(FileConfiguration configuration) {
		config = configuration;
	}
	
	public static boolean doesTreeScream() {
		return config.getBoolean("TreeScream.Allowed");
	}
	
	public static int getScreamChance() {
		return config.getInt("TreeScream.Chance");
	}
	
	public static boolean doesTreeSpeak() {
		return config.getBoolean("TreeSpeak.Allowed");
	}
	
	public static int getSpeakChance() {
		return config.getInt("TreeSpeak.Chance");
	}
	
	public static String getRandomSpeakMessage() {
		Random rand = new Random();
		List<String> messages = config.getStringList("TreeSpeak.Messages");
		
		// nextInt needs a positive bound, so an empty message list throws here. With three
		// messages, index is 0 to 2.
		int index = rand.nextInt(messages.size());
		String message = messages.get(index);
		
		return "<Tree> " + message;
	}
	
	public static boolean isLogInWorld(Block log) {
		if (config.getBoolean("Worlds.AllWorlds")) {
			return true;
		}
			else {
			List<String> worldList = config.getStringList("Worlds.Worlds");
			
			for (String world : worldList) {
				// Case is ignored, so "World" matches a world named "world".
				if (log.getWorld().getName().equalsIgnoreCase(world)) {
					return true;
				}
			}
			
			return false;
		}
	}
	
	public static boolean isLogInBiome(Block log) {
		if (config.getBoolean("Biomes.AllBiomes")) {
			return true;
		}
		else {
			List<String> biomeList = config.getStringList("Biomes.Biomes");
			
			for (String biome : biomeList) {
				// Compares the biome's string form, so PLAINS matches "plains".
				if (log.getBiome().toString().equalsIgnoreCase(biome)) {
					return true;
				}
			}
			return false;
		}
	}
}
