// Stand-in for WorldGuard's RegionManager (WorldGuard is not served here): a world's regions by their lower-case id.
package com.sk89q.worldguard.protection.managers;

import java.util.LinkedHashMap;
import java.util.Map;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class RegionManager {

    private final Map<String, ProtectedRegion> regions = new LinkedHashMap<>();

    public void addRegion(ProtectedRegion region) {
        regions.put(region.getId(), region);
    }

    /** The id is matched ignoring case. */
    public boolean hasRegion(String id) {
        return regions.containsKey(id.toLowerCase());
    }

    public Map<String, ProtectedRegion> getRegions() {
        return regions;
    }
}
