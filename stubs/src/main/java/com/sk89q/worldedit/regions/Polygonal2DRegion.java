// Stand-in for WorldEdit's Polygonal2DRegion (WorldEdit is not served here): the blocks inside a polygon of x/z
// points, edges included, between a lowest and a highest y.
package com.sk89q.worldedit.regions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldedit.BlockVector2D;
import com.sk89q.worldedit.bukkit.BukkitWorld;

public class Polygonal2DRegion implements Iterable<BlockVector> {

    private final List<BlockVector2D> points;
    private final int minY, maxY;
    private int minX = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;

    /**
     * The world argument is ignored in this stub, while WorldEdit's Polygonal2DRegion keeps it as
     * the region's world.
     */
    public Polygonal2DRegion(BukkitWorld world, List<BlockVector2D> points, int minY, int maxY) {
        this.points = points;
        this.minY = minY;
        this.maxY = maxY;
        for (BlockVector2D point : points) {
            minX = Math.min(minX, point.getBlockX());
            minZ = Math.min(minZ, point.getBlockZ());
            maxX = Math.max(maxX, point.getBlockX());
            maxZ = Math.max(maxZ, point.getBlockZ());
        }
    }

    public List<BlockVector2D> getPoints() {
        return points;
    }

    public BlockVector getMinimumPoint() {
        return new BlockVector(minX, minY, minZ);
    }

    public BlockVector getMaximumPoint() {
        return new BlockVector(maxX, maxY, maxZ);
    }

    /** On an edge counts as inside; otherwise a ray to +x that crosses the edges an odd number of times. */
    public boolean contains(BlockVector position) {
        long x = position.getBlockX(), z = position.getBlockZ();
        if (position.getBlockY() < minY || position.getBlockY() > maxY) {
            return false;
        }
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            long ax = points.get(i).getBlockX(), az = points.get(i).getBlockZ();
            long bx = points.get(j).getBlockX(), bz = points.get(j).getBlockZ();
            if ((x - ax) * (bz - az) == (z - az) * (bx - ax)
                    && x >= Math.min(ax, bx) && x <= Math.max(ax, bx) && z >= Math.min(az, bz) && z <= Math.max(az, bz)) {
                return true;
            }
            if ((az > z) != (bz > z) && x < ax + (double) (bx - ax) * (z - az) / (bz - az)) {
                inside = !inside;
            }
        }
        return inside;
    }

    public Iterator<BlockVector> iterator() {
        List<BlockVector> blocks = new ArrayList<>();
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    BlockVector block = new BlockVector(x, y, z);
                    if (contains(block)) {
                        blocks.add(block);
                    }
                }
            }
        }
        return blocks.iterator();
    }
}
