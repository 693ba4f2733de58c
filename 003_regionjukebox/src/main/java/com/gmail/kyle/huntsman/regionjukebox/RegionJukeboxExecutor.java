/*
 * Handles the /rj command: once the sender's permission is checked, it dispatches on the first
 * argument to print help or the fixed record list, reload the config, add or update a region's
 * record, list the stored regions, or remove one. All region changes go through the
 * RegionWithMusicManager held by the plugin, the same one the listener reads when players enter
 * regions. Every path returns true, so Bukkit never shows the command's usage text.
 */
package com.gmail.kyle.huntsman.regionjukebox;

import com.gmail.kyle.huntsman.regionjukebox.region.Record;
import com.gmail.kyle.huntsman.regionjukebox.region.RegionWithMusic;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class RegionJukeboxExecutor implements CommandExecutor {

	private RegionJukebox plugin;
	private ChatColor yellow = ChatColor.YELLOW;
	private ChatColor normal = ChatColor.RESET;
	public RegionJukeboxExecutor(RegionJukebox instance) {
		this.plugin = instance;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		// Any other command name skips every branch and falls through to the final return true.
		if (command.getName().equalsIgnoreCase("rj")) {
		// A sender without the permission gets no chat message; the refusal only reaches the
		// server log.
		if (!sender.hasPermission("regionjukebox.command.rj")) {
			plugin.getLogger().info(sender.getName() + " does not have permission to perform this command!");
			return true;
		}
		
		else if (args.length == 0) {
			sender.sendMessage("Type " + yellow + "/rj help " + normal + "for a list of commands");
			
			
			return true;
		}
		
		else if (args[0].equalsIgnoreCase("help")) {
			sender.sendMessage(yellow + "/rj help " + normal + "- Shows this list...");
			sender.sendMessage(yellow + "/rj recordlist " + normal + "- Shows list of records to play and their ID's");
			sender.sendMessage(yellow + "/rj set <RegionName> <RecordNumber> " + normal + "- Sets the region's jukebox music");
			sender.sendMessage(yellow + "/rj regionlist " + normal + "- Shows list of regions with a Jukebox enabled");
			sender.sendMessage(yellow + "/rj remove <RegionName> " + normal + "- Disables the Jukebox for a region");
			sender.sendMessage(yellow + "/rj reload " + normal + " Reloads configuration file");
		}
		
		else if (args[0].equalsIgnoreCase("recordlist")) {
			// The numbers 1 to 12 listed here are what /rj set takes as RecordNumber.
			sender.sendMessage("Avaliable records to play:");
			sender.sendMessage(yellow + "1    " + normal + "13");
			sender.sendMessage(yellow + "2    " + normal + "Cat");
			sender.sendMessage(yellow + "3    " + normal + "Blocks");
			sender.sendMessage(yellow + "4    " + normal + "Chirp");
			sender.sendMessage(yellow + "5    " + normal + "Far");
			sender.sendMessage(yellow + "6    " + normal + "Mall");
			sender.sendMessage(yellow + "7    " + normal + "Mellohi");
			sender.sendMessage(yellow + "8    " + normal + "Stal");
			sender.sendMessage(yellow + "9    " + normal + "Strad");
			sender.sendMessage(yellow + "10   " + normal + "Ward");
			sender.sendMessage(yellow + "11   " + normal + "11");
			sender.sendMessage(yellow + "12   " + normal + "Wait");
		}
		
		else if (args[0].equalsIgnoreCase("reload")) {
			plugin.reloadConfig();
			sender.sendMessage(yellow + "Config reloaded");
		}
		
		else if (args[0].equalsIgnoreCase("set")) {
			if (args.length == 3) {
				String regionName = args[1];	
				String recordNumber = args[2];
				int recordNumberInt;
				// A non-numeric RecordNumber such as "abc" stops here with a message and nothing
				// is stored; the number is not range-checked in this method, so a value such as 0
				// or 99 goes straight to Record.
				try {
					recordNumberInt = Integer.parseInt(recordNumber);
				} catch (NumberFormatException e) {
					sender.sendMessage("/rj set <RegionName> <RecordNumber>: RecordNumber must be a number");
					return true;
				}				
				Record record = new Record(recordNumberInt);
				
				// If the manager already has an entry under this name, only its record is
				// replaced; otherwise a new RegionWithMusic is added. The name is used exactly as
				// typed.
				if (plugin.getRegionWithMusicManager().hasRegion(regionName)) {
					
					plugin.getRegionWithMusicManager().getRegion(regionName).setRecord(record);
				}
				
				else {
					RegionWithMusic region = new RegionWithMusic(regionName, record);
					plugin.getRegionWithMusicManager().addRegion(region);
					
				}
				sender.sendMessage("Jukebox set to " + yellow + record.getRecordName() + normal + " for region " +  yellow + regionName);
				}
			
			else if (args.length != 3){
				sender.sendMessage(yellow + "/rj set <Regionname> <RecordNumber>");
			}
		}
		
		else if (args[0].equalsIgnoreCase("regionlist")) {
			if (plugin.getRegionWithMusicManager().getRegions().size() > 0) {
				sender.sendMessage("Regions with a jukebox currently enabled:");
			}
			// Each region name is sent as its own line, in the manager's list order.
			for (int x = 0; x < plugin.getRegionWithMusicManager().getRegions().size(); x++) {
				sender.sendMessage(yellow + plugin.getRegionWithMusicManager().getRegions().get(x).getRegionName());

			}
			
			if (plugin.getRegionWithMusicManager().getRegions().size() < 1) {
				sender.sendMessage(yellow + "There are currently no regions with a jukebox enabled");
			}
			return true;	
		}
		
		else if (args[0].equalsIgnoreCase("remove")) {
			// The name is lower-cased before removal, and the confirmation is sent whatever
			// removeRegion does; with more than two arguments no branch runs and the sender gets
			// no reply.
			if (args.length == 2) {
				String regionName = args[1].toLowerCase();
				plugin.getRegionWithMusicManager().removeRegion(regionName);
				sender.sendMessage("Jukebox disabled for region " + yellow + regionName);
			}
			
			else if (args.length < 2) {
				sender.sendMessage(yellow + "/rj remove <RegionName>");
			}
		}
		
			else {
				// An unknown first argument only gets a pointer to /rj help.
				sender.sendMessage(yellow + "/rj help");
			}
		}
		return true;
	}
}
