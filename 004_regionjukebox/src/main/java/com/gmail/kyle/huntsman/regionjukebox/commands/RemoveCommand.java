/*
 * Validates "/rj remove" for a player: it needs exactly one region name that exists in the
 * player's current world, and keeps that name for the caller.
 */
package com.gmail.kyle.huntsman.regionjukebox.commands;

import com.sk89q.worldguard.bukkit.WGBukkit;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RemoveCommand extends ConsoleCommand {

    private String regionName;

    public RemoveCommand(CommandSender sender, String[] args) {
        super(sender, args);
    }

    @Override
    String getUsage() {
        String retVal = "";
        retVal += "\n";
        retVal += ChatColor.RED + "Usage: /rj remove <RegionName>"  + "\n";
        retVal += "\n";
        retVal += "Required:" + "\n";
        retVal += "  <RegionName>: " + ChatColor.RESET + "The name of the WorldGuard region";
        return retVal;
    }

    @Override
    boolean validate(CommandSender sender, String[] args) {
        if (!(sender instanceof Player)) {
            this.setReason("\n" + ChatColor.RED + "You must be a player to use this command" + ChatColor.RESET);
            return false;
        }
        // Expects the subcommand word plus one name, e.g. "/rj remove spawn" gives {remove,
        // spawn}.
        if (args.length != 2) {
            this.setReason(this.getUsage());
            return false;
        }
        // Region lookup uses the upper-cased name, so "spawn" is checked as "SPAWN".
        this.regionName = args[1].toUpperCase();
        // The cast holds because non-players were rejected above.
        if (!WGBukkit.getRegionManager(((Player) sender).getWorld()).hasRegion(this.regionName)) {
            this.setReason(ChatColor.RED +"<RegionName>: " + ChatColor.RESET + "Region " + this.regionName + " does not exist");
            return false;
        }
        return true;
    }

    /**
     * Null if validation stopped before the name was read, but set when the region was missing.
     */
    public String getRegionName() {
        return this.regionName;
    }
}
