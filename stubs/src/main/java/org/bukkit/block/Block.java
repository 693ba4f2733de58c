// Stand-in for Bukkit's org.bukkit.block.Block (no Bukkit is served here): one block of a world, kept by its type id.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;

public class Block {

    private final World world;
    private final int x, y, z;
    private int typeId;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Biome getBiome() {
        return world.getBiome(x, z);
    }

    public int getTypeId() {
        return typeId;
    }

    public Material getType() {
        return Material.getMaterial(typeId);
    }

    public void setType(Material type) {
        setTypeId(type.getId());
    }

    public boolean setTypeId(int type) {
        if (type != typeId) {
            typeId = type;
            Server.print("block " + getLocation() + " " + typeName());
        }
        return true;
    }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
    }

    /** Drops the block as an item and leaves air. */
    public boolean breakNaturally() {
        if (typeId == 0) {
            return false;
        }
        // Bukkit drops what the material yields, which can be nothing or another item; this stub
        // reports the block's own type as the drop.
        Server.print("drop " + typeName() + " at " + getLocation());
        setType(Material.AIR);
        return true;
    }

    private String typeName() {
        Material type = getType();
        return type == null ? "#" + typeId : type.name();
    }
}
