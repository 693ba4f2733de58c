package com.gmail.kyle.huntsman.regionjukebox.commands;

import com.gmail.kyle.huntsman.regionjukebox.Jukebox;
import com.gmail.kyle.huntsman.regionjukebox.Record;
import com.gmail.kyle.huntsman.regionjukebox.Region;
import com.sk89q.worldguard.bukkit.WGBukkit;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetCommand extends ConsoleCommand {
    
    /**
     * Neither field has an initializer, because validate sets them during super(). Both stay null
     * unless validation succeeds.
     */
    private Region region;
    private Jukebox jukebox;

    public SetCommand(CommandSender sender, String[] args) {
        super(sender, args);
    }

    String getUsage() {
        String retVal = "";
        retVal += "\n";
        retVal += ChatColor.RED + "Usage: /rj set <RegionName> <RecordNumber or SoundName> <SpeakerID> <Loop> [SoundLength]"  + "\n";
        retVal += "\n";
        retVal += "Required:" + "\n";
        retVal += ChatColor.RED + "  <RegionName>: " + ChatColor.RESET + "The name of the WorldGuard region" + "\n";
        retVal += ChatColor.RED + "  <RecordNumber or SoundName>: " + ChatColor.RESET + "The record number or the custom sound name" + "\n";
        retVal += ChatColor.RED + "  <SpeakerID>: " + ChatColor.RESET + "The id of the block to act as the speakers for the music" + "\n";
        retVal += ChatColor.RED + "  <Loop>: " + ChatColor.RESET + "True if the music should loop, false if it shouldn't" + "\n";
        retVal += ChatColor.RED + "  [SoundLength]: " + ChatColor.RESET + "Length of music in seconds. Must be set if using <SoundName>";
        return retVal;
    }

    boolean validate(CommandSender sender, String[] args) {
        if (!(sender instanceof Player)) {
            this.setReason("\n" + ChatColor.RED + "You must be a player to use this command" + ChatColor.RESET);
            return false;
        }
        // Guarantees args[0] through args[4] exist. A sixth argument is optional and any further
        // ones are ignored.
        if (args.length < 5) {
            this.setReason(this.getUsage());
            return false;
        }
        
        // Region name
        String argName = args[1].toUpperCase();

        // Record number or sound name
        String argMusic = args[2];

        // Speaker id
        String argSpeakerId = args[3];
        
        // Validate the region name
        if (!WGBukkit.getRegionManager(((Player) sender).getWorld()).hasRegion(argName)) {
            // The region is checked first, so a bad region is reported before any problem with the
            // later arguments.
            this.setReason(ChatColor.RED +"<RegionName>: " + ChatColor.RESET + "Region " + argName + " does not exist");
            return false;
        }

        // A number means a record, anything else is a custom sound name
        boolean isRecord = this.isStringANumber(argMusic);
        // Only one of these is used. The number is used for records and the name for custom
        // sounds.
        int recordNumber = 0;
        String sound = "";
        if (isRecord) {
            recordNumber = Integer.parseInt(argMusic);
        } else {
            // It isn't a record number, but instead the name of a sound
            sound = argMusic;
        }

        // Validate the speaker id
        if (!this.isStringANumber(argSpeakerId)) {
            this.setReason(ChatColor.RED + "<SpeakerID>: " + ChatColor.RESET + "Must be a number representing a block id");
            return false;
        }
        int speakerId = Integer.parseInt(argSpeakerId);

        boolean loop = false;
        int length = 0;

        // Validate the loop argument and the optional sound length
        if (args.length >= 5) {
            String argLoop = args[4];
            // Validate that loop is either true or false
            if (!(argLoop.toLowerCase().equals("true") || argLoop.toLowerCase().equals("false"))) {
                this.setReason(ChatColor.RED + "<Loop>: " + ChatColor.RESET + "Must be either true or false");
                return false;
            }
            loop = Boolean.parseBoolean(argLoop);


            // Length stays 0 when not looping. args[5] is then ignored, and it is also ignored for
            // records.
            if (loop) {
                // Get the length of the music if it loops
                if (isRecord) {
                    length = Record.getLength(recordNumber);
                } else if (args.length == 6) {
                    // The length has to be specified for custom sounds
                    String argLength = args[5];
                    if (!this.isStringANumber(argLength)) {
                        this.setReason(ChatColor.RED + "[SoundLength]: " + ChatColor.RESET + "Must be a number measured in seconds");
                        return false;
                    }
                    // For example, 90 seconds gives 1800 ticks.
                    length = Integer.parseInt(argLength) * 20;
                    // length in seconds * 20 = length in ticks
                } else {
                    // They did not specify the length for a custom sound
                    this.setReason(ChatColor.RED + "[SoundLength]: " + ChatColor.RESET + "Must be set if using <SoundName>");
                    return false;
                }
            }
        }

        // The user has correctly entered a set command

        this.jukebox = (isRecord) ? new Jukebox(recordNumber, loop, length) : new Jukebox(sound, loop, length);
        
        // The region holds the same Jukebox instance that getJukebox returns.
        this.region = new Region(argName, speakerId, this.jukebox);

        return true;
    }

    public Region getRegion() {
        return this.region;
    }

    public Jukebox getJukebox() {
        return this.jukebox;
    }

    /**
     * Only accepts values in the int range with an optional sign. For example, "-3" passes, while
     * "99999999999" fails and is then taken as a sound name.
     */
    private boolean isStringANumber(String string) {
        try {
            Integer.parseInt(string);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
