/*
 * Pairs a region name with a speaker block type ID and a Jukebox, and formats them as a coloured
 * multi-line summary for chat.
 */
package com.gmail.kyle.huntsman.regionjukebox;

import org.bukkit.ChatColor;

public class Region {
    
    private String mName;
    private int mSpeakerId;
    private Jukebox mJukebox;
    
    public Region(String name, int speakerId, Jukebox jukebox) {
        mName = name;
        mSpeakerId = speakerId;
        mJukebox = jukebox;
    }
    
    public String getName() {
        return mName;
    }
    
    public int getSpeakerId() {
        return mSpeakerId;
    }
    
    public Jukebox getJukebox() {
        return mJukebox;
    }
    
    /**
     * Builds the text sent back after /rj set. Each label is yellow, and ChatColor.RESET returns
     * the following value to the default colour.
     */
    public String getRegionSettings() {
        
        StringBuilder sb = new StringBuilder();
        sb.append("Jukebox settings for region: " + ChatColor.YELLOW + mName + ChatColor.RESET + ":\n");
        // Record mode prints the record's name, so the stored number must be 1 to 12 here too.
        // Sound mode prints the raw sound name.
        if(mJukebox.getMode() == Jukebox.RECORD)
            sb.append(ChatColor.YELLOW + "  Record: " + ChatColor.RESET + Record.getName(mJukebox.getRecordNumber()) + "\n");
        else
            sb.append(ChatColor.YELLOW + "  Sound: " + ChatColor.RESET + mJukebox.getSound() + "\n");
        sb.append(ChatColor.YELLOW + "  SpeakerID: " + ChatColor.RESET + mSpeakerId + "\n");
        sb.append(ChatColor.YELLOW + "  Loop: " + ChatColor.RESET + mJukebox.isLooping() + "\n");
        // Integer division drops the remainder: a length of 3620 shows as 181 seconds, and 10
        // shows as 0.
        sb.append(ChatColor.YELLOW + "  SoundLength: " + ChatColor.RESET + mJukebox.getLength() / 20 + " seconds"); // Convert to seconds from ticks
            
        return sb.toString();
    }

}
