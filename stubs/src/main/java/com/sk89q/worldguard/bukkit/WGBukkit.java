// Stand-in for WorldGuard's WGBukkit (WorldGuard is not served here): one region manager for each world.
package com.sk89q.worldguard.bukkit;

import java.util.HashMap;
import java.util.Map;

import com.sk89q.worldguard.protection.managers.RegionManager;

import org.bukkit.World;

public class WGBukkit {

    private static final Map<World, RegionManager> managers = new HashMap<>();

    public static RegionManager getRegionManager(World world) {
        return managers.computeIfAbsent(world, w -> new RegionManager());
    }
}
