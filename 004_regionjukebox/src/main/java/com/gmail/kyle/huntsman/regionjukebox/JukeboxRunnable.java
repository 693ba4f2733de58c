/*
 * Schedules playback of one Jukebox at a set of speaker locations for one player, and returns a
 * JukeboxTask built from the same player, locations and jukebox. Each override calls the Bukkit
 * scheduler first and then wraps the returned task, so the wrapper's cancel sends a stop to
 * exactly the locations that were played.
 */
package com.gmail.kyle.huntsman.regionjukebox;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

/**
*
* Plays the jukebox at every speaker location and returns a JukeboxTask
* so the music can be cancelled when the player leaves the region
* 
*/
public class JukeboxRunnable extends BukkitRunnable {
    
    private Player player;
    private Set<Location> locations;
    private Jukebox jukebox;
    
    public JukeboxRunnable(Player player, Set<Location> locations, Jukebox jukebox) {
        this.player = player;
        this.locations = locations;
        this.jukebox = jukebox;
    }
    
    // Run method. Plays all speakers in region
    public void run() {
        // This runs once after runTask, or every period ticks after runTaskTimer. An empty set
        // plays nothing.
        for(Location loc : locations) 
            jukebox.play(player, loc);
    }
    
    /**
     * The covariant return gives callers a JukeboxTask instead of a bare BukkitTask, so cancelling
     * it also stops records.
     */
    @Override
    public synchronized JukeboxTask runTask(Plugin plugin) throws IllegalArgumentException, IllegalStateException {
        BukkitTask task = super.runTask(plugin);
        JukeboxTask jukeboxtask = new JukeboxTask(task);
        jukeboxtask.setPlayer(player);
        jukeboxtask.setLocations(locations);
        jukeboxtask.setJukebox(jukebox);
        return jukeboxtask;
    }
    
    @Override
    public synchronized JukeboxTask runTaskTimer(Plugin plugin, long delay, long period) throws IllegalArgumentException, IllegalStateException {
        // delay and period are ticks. RegionListener passes 0 and the jukebox length, so a length
        // of 3620 replays every 3620 ticks.
        BukkitTask task = super.runTaskTimer(plugin, delay, period);
        JukeboxTask jukeboxtask = new JukeboxTask(task);
        jukeboxtask.setPlayer(player);
        jukeboxtask.setLocations(locations);
        jukeboxtask.setJukebox(jukebox);
        return jukeboxtask;
    }
    
}
