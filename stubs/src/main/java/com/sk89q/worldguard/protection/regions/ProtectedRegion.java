// Stand-in for WorldGuard's ProtectedRegion (WorldGuard is not served here). Only polygonal regions are made here,
// so this base holds the polygon, as a WorldEdit Polygonal2DRegion. Ids are kept lower-case, as WorldGuard does.
package com.sk89q.worldguard.protection.regions;

import java.util.List;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldedit.BlockVector2D;
import com.sk89q.worldedit.regions.Polygonal2DRegion;

public abstract class ProtectedRegion {

    private final String id;
    private final Polygonal2DRegion shape;

    protected ProtectedRegion(String id, List<BlockVector2D> points, int minY, int maxY) {
        this.id = id.toLowerCase();
        shape = new Polygonal2DRegion(null, points, minY, maxY);
    }

    public String getId() {
        return id;
    }

    public List<BlockVector2D> getPoints() {
        return shape.getPoints();
    }

    public BlockVector getMinimumPoint() {
        return shape.getMinimumPoint();
    }

    public BlockVector getMaximumPoint() {
        return shape.getMaximumPoint();
    }

    public boolean contains(int x, int y, int z) {
        return shape.contains(new BlockVector(x, y, z));
    }
}
