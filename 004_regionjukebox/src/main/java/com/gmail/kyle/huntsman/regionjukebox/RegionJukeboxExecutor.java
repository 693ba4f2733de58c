/*
 * Handles the /rj command. After a permission check it dispatches on the first argument to list
 * records, reload the config, set or remove a region's jukebox, list stored regions or print help.
 * SetCommand and RemoveCommand parse and check their arguments. When the arguments are valid, the
 * action passed to execute changes the config through the plugin's addRegion and removeRegion. An
 * unknown subcommand matches no branch and sends nothing.
 */
package com.gmail.kyle.huntsman.regionjukebox;

import com.gmail.kyle.huntsman.regionjukebox.commands.RemoveCommand;
import com.gmail.kyle.huntsman.regionjukebox.commands.SetCommand;

import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class RegionJukeboxExecutor implements CommandExecutor {
    
    private RegionJukebox plugin;
    
    // Colors for pretty text in chat
    private final ChatColor YELLOW = ChatColor.YELLOW;
    private final ChatColor RED = ChatColor.RED;
    
    // Constructor
    public RegionJukeboxExecutor(RegionJukebox pl) {
        plugin = pl;
        // Registering here means that constructing this object is enough to handle /rj.
        plugin.getCommand("rj").setExecutor(this);
    }
    
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // label is the alias the sender typed, so only the exact rj label is handled. Any other
        // label returns true with no output.
        if(label.equalsIgnoreCase("rj")) {
            if(!sender.hasPermission("regionjukebox.command.rj")) {
                // A sender without permission gets no chat message, only a server log line.
                // Returning true keeps Bukkit from printing the usage text.
                plugin.getLogger().info(sender.getName() + " does not have permission to perform this command!");
                return true;
            }
            
            // Without arguments, points the sender to /rj help
            if(args.length == 0) {
                sender.sendMessage("Type " + colorize("/rj help ", YELLOW) + "for a list of commands");
                return true;
            }
            
            // Prints out records that are available and their names
            if(args[0].equalsIgnoreCase("recordlist")) {
                sender.sendMessage("\nAvailable records to play:");
                // Counts 1 to 12, matching the twelve entries Record.getName can index. A higher
                // bound would throw.
                for(int i = 1; i < 13; i++) {
                    String number;
                    // Single-digit numbers get an extra space so the names line up, as in "9:  "
                    // and "10: ".
                    if(i < 10)
                        number = colorize(i + ":  ", YELLOW);
                    else
                        number = colorize(i + ": ", YELLOW);
                    String name = Record.getName(i);
                    sender.sendMessage(number + name);
                }
            }
            
            // Reloads configuration file. Useful after edits
            if(args[0].equalsIgnoreCase("reload")) {
                // Re-reads the file into memory, so edits made by hand take effect on the next
                // region lookup.
                plugin.reloadConfig();
                sender.sendMessage("");
                sender.sendMessage(colorize("RegionJukebox config reloaded!", YELLOW));
            }
            
            // Sets a region's jukebox, replacing any existing one
            if(args[0].equalsIgnoreCase("set")) {
                // Validity is checked before execute, and getReason gives the message shown when
                // the arguments are rejected.
                SetCommand setCommand = new SetCommand(sender, args);
                if(!setCommand.isValid()) {
                    sender.sendMessage(setCommand.getReason());
                    return true;
                }
                setCommand.execute(() -> {
                    Region region = setCommand.getRegion();
                    String regionKey = region.getName();
                    // Removing the stored entry first clears its whole section and saves before
                    // addRegion writes the new settings.
                    if(plugin.hasRegion(regionKey))
                        plugin.removeRegion(regionKey);
                    plugin.addRegion(region);
                    sender.sendMessage(region.getRegionSettings());
                });
            }
            
            // Removes a region jukebox
            if(args[0].equalsIgnoreCase("remove")) {
                RemoveCommand removeCommand = new RemoveCommand(sender, args);
                if(!removeCommand.isValid()) {
                    sender.sendMessage(removeCommand.getReason());
                    return true;
                }
                removeCommand.execute(() -> {
                    // The name comes from RemoveCommand's parsed arguments, and removeRegion
                    // deletes its config section and saves.
                    String regionName = removeCommand.getRegionName();
                    plugin.removeRegion(regionName);
                    sender.sendMessage("");
                    sender.sendMessage("Jukebox was removed from region: " + colorize(regionName, YELLOW));
                });
            }
            
            // Prints out region jukebox list
            if(args[0].equalsIgnoreCase("regionlist")) {
                // Keys come straight from a HashMap built from the config, so names appear in hash
                // order, not sorted.
                Map<String, Region> regions = plugin.getRegions();
                sender.sendMessage("");
                // An empty Regions section takes the "no regions" branch instead of printing an
                // empty header.
                if(!regions.keySet().isEmpty()) {
                    sender.sendMessage("Regions with a jukebox:");
                    for(String key : regions.keySet()) {
                        sender.sendMessage("  - " + colorize(key, YELLOW));
                    }
                } else
                    sender.sendMessage("There are currently no regions with a jukebox");
            }
            
            // Prints the help menu
            if(args[0].equalsIgnoreCase("help")) {
                sender.sendMessage("");
                sender.sendMessage(colorize("Commands", YELLOW));
                sender.sendMessage("-------------------------------------------------------------------------");
                sender.sendMessage(colorize("/rj help: ", YELLOW) + "Shows the help menu");
                sender.sendMessage(colorize("/rj recordlist: ", YELLOW) + "Shows list of records to play");
                sender.sendMessage(colorize("/rj regionlist: ", YELLOW) + "Shows list of regions with a jukebox enabled");
                sender.sendMessage(colorize("/rj remove: ", YELLOW) + "Removes the jukebox from a region");
                sender.sendMessage(colorize("/rj reload: ", YELLOW) + "Reloads configuration file");
                sender.sendMessage(colorize("/rj set: ", YELLOW) + "Sets a region's jukebox music");
            }
        }
        // Every path returns true, so Bukkit never shows the command's usage message.
        return true;
    }
    
    // Method to check if string is integer
    private boolean isStringANumber(String s) {
        // Returns true only when parseInt accepts the whole string, so "12" passes while "1.5" or
        // "abc" fail.
        try {
            Integer.parseInt(s);
        } catch(NumberFormatException nfe) {
            return false;
        }
        return true;
    }
    
    /**
     * RESET is appended so the colour does not carry into the text that follows. For example,
     * colorize("x", YELLOW) gives YELLOW + "x" + RESET.
     */
    private String colorize(String text, ChatColor color) {
        return color + text + ChatColor.RESET;
    }

}
