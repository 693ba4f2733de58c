// Stand-in for Bukkit's org.bukkit.World (no Bukkit is served here): blocks by position, entities, and the effects,
// sounds and explosions the plug-ins make, each printed by the stand-in server. The whole world has one biome.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {

    private final String name;
    private final Biome biome;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public World(String name, Biome biome) {
        this.name = name;
        this.biome = biome;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(this, x, y, z));
    }

    public Biome getBiome(int x, int z) {
        return biome;
    }

    /** The world's own list: the stand-in server adds what spawns, and Entity.remove takes it out. */
    public List<Entity> getEntities() {
        return entities;
    }

    public <T extends Entity> Collection<T> getEntitiesByClass(Class<T> type) {
        ArrayList<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity)) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public boolean createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
        Server.print("explosion at " + new Location(this, x, y, z) + " power " + power + " fire " + setFire + " block damage " + breakBlocks);
        return true;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Server.print("sound " + sound + " at " + location);
    }

    public void playEffect(Location location, Effect effect, int data) {
        Server.print("effect " + effect + " " + data + " at " + location);
    }
}
