// Stand-in for WorldEdit's BlockWorldVector (WorldEdit is not served here): a block position in a world.
package com.sk89q.worldedit;

import com.sk89q.worldedit.bukkit.BukkitWorld;

public class BlockWorldVector extends BlockVector {

    private final BukkitWorld world;

    public BlockWorldVector(BukkitWorld world, BlockVector position) {
        super(position.getBlockX(), position.getBlockY(), position.getBlockZ());
        this.world = world;
    }

    public BukkitWorld getWorld() {
        return world;
    }
}
