package com.gmail.kyle.huntsman.regionjukebox;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

/**
*
* Wraps a BukkitTask so that cancelling it also stops the jukebox
* at every speaker location. JukeboxRunnable returns this instead
* of a plain BukkitTask when it starts a task.
* 
*/
public class JukeboxTask implements BukkitTask {
    
    /**
     * These stay null until the setters run. cancel needs locations and jukebox to be set first.
     */
    private Player player;
    private Set<Location> locations;
    private BukkitTask task;
    private Jukebox jukebox;
    
    /**
    * Wraps the BukkitTask that plays the jukebox.
    */
    public JukeboxTask(BukkitTask task) {
        this.task = task;
    }
    
    public void cancel() {
        // The stop effect goes to every speaker before the scheduled task is cancelled. In SOUND
        // mode stop does nothing, so only the task ends.
        for(Location loc : locations)
            jukebox.stop(player, loc);
        task.cancel();
    }
 
    public int getTaskId() {
        return task.getTaskId();
    }

    public boolean isSync() {
        return task.isSync();
    }

    public Plugin getOwner() {
        return task.getOwner();
    }
    
    public void setPlayer(Player player) {
        this.player = player;
    }
    
    public void setLocations(Set<Location> locs) {
        this.locations = locs;
    }
    
    public void setJukebox(Jukebox jukebox) {
        this.jukebox = jukebox;
    }

}
