/*
 * Holds one region's music setting, either a record number or a named sound, with a loop flag and
 * a length, and plays or stops it for one player at one location. The mode set by the constructor
 * decides which fields matter and which branch play and stop take.
 */
package com.gmail.kyle.huntsman.regionjukebox;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Jukebox {
    
    /**
     * These ints are also what the config stores as Mode, so changing them would misread saved
     * regions.
     */
    public static final int RECORD = 0, SOUND = 1;
    
    /**
     * mLength is the replay period when looping, counted in ticks (Region divides it by 20 for
     * seconds).
     */
    private int mRecordNumber, mLength, mMode;
    private String mSound;
    private boolean mLoop;
    
    public Jukebox(int recordNumber, boolean loop, int length) {
        mRecordNumber = recordNumber;
        mLoop = loop;
        mLength = length;
        mMode = RECORD;
    }
    
    public Jukebox(int recordNumber) {
        this(recordNumber, false, 0);
    }
    
    public Jukebox(String sound, boolean loop, int length) {
        mSound = sound;
        mLoop = loop;
        mLength = length;
        mMode = SOUND;
    }
    
    // Plays a record effect or a sound at the speaker depending on mode
    public void play(Player player, Location speakerLocation) {
        // The 1-based record number goes through Record.getId, so a number outside 1 to 12 throws
        // here.
        if(mMode == RECORD)
            player.playEffect(speakerLocation, Effect.RECORD_PLAY, Record.getId(mRecordNumber));
        else
            player.playSound(speakerLocation, mSound, 1, 1);
    }
    
    // Stops the music at the speaker; only records can be stopped
    public void stop(Player player, Location speakerLocation) {
        // A sound has no stop branch, so it plays on to its end.
        if(mMode == RECORD)
            player.playEffect(speakerLocation, Effect.RECORD_PLAY, 0);
    }
    
    public Jukebox(String sound) {
        this(sound, false, 0);
    }
    
    public int getRecordNumber() {
        return mRecordNumber;
    }
    
    public String getSound() {
        return mSound;
    }
    
    public boolean isLooping() { 
        return mLoop;
    }
    
    public int getLength() {
        return mLength;
    }
    
    public int getMode() {
        return mMode;
    }

}
