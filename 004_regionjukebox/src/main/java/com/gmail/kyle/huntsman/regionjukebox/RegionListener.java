package com.gmail.kyle.huntsman.regionjukebox;

import com.mewin.WGRegionEvents.events.RegionEnterEvent;
import com.mewin.WGRegionEvents.events.RegionLeaveEvent;
import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldedit.BlockWorldVector;
import com.sk89q.worldedit.bukkit.BukkitUtil;
import com.sk89q.worldedit.bukkit.BukkitWorld;
import com.sk89q.worldedit.regions.Polygonal2DRegion;
import com.sk89q.worldguard.protection.regions.ProtectedPolygonalRegion;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;

/**
*
* Listens for region enter and leave events.
* Here is where the jukeboxes are started and stopped
* 
*/
public class RegionListener implements Listener {
    
    private RegionJukebox plugin;
    /**
     * For each player, the music tasks bound to them, keyed by region name. While an entry is
     * present, entering that region again does not start new music.
     */
    private Map<Player, Map<String, JukeboxTask>> regionMusicMap = new HashMap<Player, Map<String, JukeboxTask>>();
    
    public RegionListener(RegionJukebox pl) {
        plugin = pl;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    
    @EventHandler
    public void onRegionEnter(RegionEnterEvent event) {
        
        Player player = event.getPlayer();
        // Config keys are matched against the uppercased region id, so only region names stored in
        // uppercase are ever found. The same applies on leave.
        String regionKey = event.getRegion().getId().toUpperCase();

        if(plugin.hasRegion(regionKey)) {
            
            Region region = plugin.getRegion(regionKey);
            Jukebox jukebox = region.getJukebox();
            
            // Skip if music for this region is already bound to the player
            if(regionMusicMap.containsKey(player))
                if(regionMusicMap.get(player).containsKey(region.getName()))
                                return;
            
            Set<Location> locations = new HashSet<Location>();
            
            // Create WorldGuard region from the event region's points and height
            ProtectedPolygonalRegion wgRegion = new ProtectedPolygonalRegion(regionKey, event.getRegion().getPoints(), event.getRegion().getMinimumPoint().getBlockY(), event.getRegion().getMaximumPoint().getBlockY());
            BukkitWorld world = new BukkitWorld(player.getWorld());
            // Create WorldEdit polygonal region and collect every speaker block in it
            Polygonal2DRegion weRegion = new Polygonal2DRegion(world, wgRegion.getPoints(), wgRegion.getMinimumPoint().getBlockY(), wgRegion.getMaximumPoint().getBlockY());
            // Visits every block of the polygon between its lowest and highest Y, so the cost
            // grows with volume: a 20 by 20 by 10 region takes 4000 block lookups.
            for(BlockVector block : weRegion) {
                BlockWorldVector blockWV = new BlockWorldVector(world, block);
                Block bukkitBlock = BukkitUtil.toBlock(blockWV);
                // A block counts as a speaker when its type id equals the region's SpeakerID.
                if(bukkitBlock.getTypeId() == (region.getSpeakerId())) {
                    locations.add(bukkitBlock.getLocation());
                }
            }
            
            /**********************************************************************************
             * If jukebox is set to loop, will run a task timer to replay it every x amount of ticks
             * else will just run runTask to play the music
             */
            JukeboxTask task;
            JukeboxRunnable jukeboxrunnable = new JukeboxRunnable(player, locations, jukebox);
            // With loop on, the music starts now and restarts every Length ticks, so a Length of
            // 3620 replays it about every 181 seconds. Otherwise it plays once on the next tick.
            if(jukebox.isLooping())
                task = jukeboxrunnable.runTaskTimer(plugin, 0, jukebox.getLength());
            else
                task = jukeboxrunnable.runTask(plugin);
            
            // Binds the player with the region's music task
            Map<String, JukeboxTask> regionMusic;
            if(regionMusicMap.containsKey(player))
                regionMusic = regionMusicMap.get(player);
            else
                regionMusic = new HashMap<String, JukeboxTask>();
            // The task stays bound even when it does not loop, so the music is not started again
            // until the player leaves.
            regionMusic.put(region.getName(), task);
            regionMusicMap.put(player, regionMusic);
        }
    }
    
    @EventHandler
    public void onRegionLeave(RegionLeaveEvent event) {
        
        Player player = event.getPlayer();
        String regionKey = event.getRegion().getId().toUpperCase();
        
        if(plugin.hasRegion(regionKey)) {
            
            Region region = plugin.getRegion(regionKey);
            
            if(regionMusicMap.containsKey(player)) {
                if(regionMusicMap.get(player).containsKey(region.getName())) {
                    JukeboxTask task = regionMusicMap.get(player).get(region.getName());
                    // Stops records at every speaker and ends any scheduled replay.
                    task.cancel();
                    // Records stop at once, so the entry is removed now. A sound keeps playing,
                    // so its entry stays until the sound's length has passed, which keeps
                    // onRegionEnter from starting it again while it is still audible.
                    if(region.getJukebox().getMode() == Jukebox.RECORD) {
                        regionMusicMap.get(player).remove(region.getName());
                    } else {
                        // With a Length of 0 the entry is removed on the next tick.
                        new BukkitRunnable() {
                            public void run() {
                                regionMusicMap.get(player).remove(region.getName());
                            }
                        }.runTaskLater(plugin, region.getJukebox().getLength());
                    }
                }
            }
        }
    }
    
}
