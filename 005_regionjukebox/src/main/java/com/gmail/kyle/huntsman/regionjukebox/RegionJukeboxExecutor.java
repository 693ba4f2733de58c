/*
 * Handles the /rj command: after a permission check, the first argument picks a subcommand that
 * lists records, reloads the config, sets or removes a region's record, lists configured regions,
 * or prints help. Region settings go through the plugin's map methods, which rebuild a map from
 * the Regions config section and write it back. The subcommand tests are separate ifs, and an
 * unmatched first argument sends nothing back.
 */
package com.gmail.kyle.huntsman.regionjukebox;

import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.managers.RegionManager;

import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RegionJukeboxExecutor implements CommandExecutor {
	
	private RegionJukebox plugin;

	public RegionJukeboxExecutor(RegionJukebox instance) {
		this.plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Every path returns true, so Bukkit never shows its own usage message for this command.
		if (!command.getName().equalsIgnoreCase("rj")) {
			return true;
		}
		if (!sender.hasPermission("regionjukebox.command.rj")) {
			// The denial goes only to the server log; the sender gets no message.
			plugin.getLogger().info(sender.getName() + " does not have permission to perform this command!");
			return true;
		}
		if (args.length == 0) {
			sender.sendMessage("Type " + ChatColor.YELLOW + "/rj help " + ChatColor.RESET + "for a list of commands");
			return true;
		}
		if (args[0].equalsIgnoreCase("recordlist")) {
			sender.sendMessage("Avaliable records to play:");
			// Covers record numbers 1 to 12 and skips the placeholder at index 0.
			for (int x = 1; x < 13; x++) {
				String number;
				// One-digit numbers get one more space than two-digit ones, so the names line up
				// in chat.
				if (x < 10) {
					number = ChatColor.YELLOW + "" + x + "    ";
				} else {
					number = ChatColor.YELLOW + "" + x + "   ";
				}
				String name = ChatColor.RESET + "" + Record.recordNames[x];
				sender.sendMessage(number + name);
			}
		}
		if (args[0].equalsIgnoreCase("reload")) {
			this.plugin.reloadConfig();
			sender.sendMessage(ChatColor.YELLOW + "RegionJukebox config reloaded!");
		}
		if (args[0].equalsIgnoreCase("set")) {
			if (args.length != 3) {
				sender.sendMessage(ChatColor.YELLOW + "/rj set <RegionName> <RecordNumber>");
				return true;
			}
			String regionName = args[1];
			String recordNumber = args[2];
			// The region must exist in the sender's current world, so only a player has one.
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.YELLOW + "You must be a player to use /rj set");
				return true;
			}
			// Regions are looked up only in the world the player is standing in.
			RegionManager regionManager = WGBukkit.getRegionManager(((Player) sender).getWorld());
			if (!regionManager.hasRegion(regionName)) {
				sender.sendMessage(ChatColor.YELLOW + "Region " + regionName + " hasn't been defined!");
				return true;
			}
			// Checked before building the Record, whose String constructor would otherwise throw.
			// A number outside 1 to 12 still passes here and stores ID 0 under the name Unknown.
			if (!this.isStringANumber(recordNumber)) {
				sender.sendMessage("/rj set <RegionName> <RecordNumber>: RecordNumber must be a number");
				return true;
			}
			Record record = new Record(recordNumber);
			Map<String, Integer> regionMap = this.plugin.getRegionMap();
			// Keys are stored lowercased, so the same region typed in any case updates a single
			// entry.
			if (regionMap.containsKey(regionName.toLowerCase())) {
				regionMap.remove(regionName.toLowerCase());
			}
			regionMap.put(regionName.toLowerCase(), record.getRecordID());
			this.plugin.setRegionMap(regionMap);
			sender.sendMessage("Jukebox set to " + ChatColor.YELLOW + record.getRecordName() + ChatColor.RESET + " for region " + ChatColor.YELLOW + regionName);
		}
		if (args[0].equalsIgnoreCase("remove")) {
			if (args.length != 2) {
				sender.sendMessage(ChatColor.YELLOW + "/rj remove <RegionName>");
				return true;
			}
			String regionName = args[1];
			Map<String, Integer> regionMap = this.plugin.getRegionMap();
			regionMap.remove(regionName.toLowerCase());
			// a null value clears the key from the config
			regionMap.put(regionName.toLowerCase(), null);
			this.plugin.setRegionMap(regionMap);
			sender.sendMessage("Jukebox disabled for region " + ChatColor.YELLOW + regionName);
		}
		if (args[0].equalsIgnoreCase("regionlist")) {
			Map<String, Integer> regionMap = this.plugin.getRegionMap();
			// Lists the keys as stored; keys written by set are lowercase.
			if (!regionMap.keySet().isEmpty()) {
				sender.sendMessage(ChatColor.YELLOW + "Regions with a jukebox currently enabled:");
				for (String regionName : regionMap.keySet()) {
					sender.sendMessage("  - " + regionName);
				}
			} else {
				sender.sendMessage(ChatColor.YELLOW + "There are currently no regions with a jukebox enabled");
			}
		}
		if (args[0].equalsIgnoreCase("help")) {
			sender.sendMessage(ChatColor.YELLOW + "/rj help " + ChatColor.RESET + "- Shows the help menu");
			sender.sendMessage(ChatColor.YELLOW + "/rj recordlist " + ChatColor.RESET + "- Shows list of records to play and their ID's");
			sender.sendMessage(ChatColor.YELLOW + "/rj set <RegionName> <RecordNumber> " + ChatColor.RESET + "- Sets the region's jukebox music");
			sender.sendMessage(ChatColor.YELLOW + "/rj regionlist " + ChatColor.RESET + "- Shows list of regions with a Jukebox enabled");
			sender.sendMessage(ChatColor.YELLOW + "/rj remove <RegionName> " + ChatColor.RESET + "- Disables the Jukebox for a region");
			sender.sendMessage(ChatColor.YELLOW + "/rj reload " + ChatColor.RESET + " Reloads configuration file");
		}
		return true;
	}

	private boolean isStringANumber(String string) {
		// Accepts any text parseInt takes, including a sign as in "-4"; values beyond the int
		// range fail.
		try {
            Integer.parseInt(string);
            return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

}
