// Stand-in for WorldEdit's BukkitUtil (WorldEdit is not served here).
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.BlockWorldVector;

import org.bukkit.block.Block;

public class BukkitUtil {

    public static Block toBlock(BlockWorldVector position) {
        return position.getWorld().getWorld().getBlockAt(position.getBlockX(), position.getBlockY(), position.getBlockZ());
    }
}
