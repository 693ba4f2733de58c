// Stand-in for WorldGuard's ProtectedPolygonalRegion (WorldGuard is not served here): a polygon of x/z points
// between two heights.
package com.sk89q.worldguard.protection.regions;

import java.util.List;

import com.sk89q.worldedit.BlockVector2D;

public class ProtectedPolygonalRegion extends ProtectedRegion {

    public ProtectedPolygonalRegion(String id, List<BlockVector2D> points, int minY, int maxY) {
        super(id, points, minY, maxY);
    }
}
