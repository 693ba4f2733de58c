// Stand-in for Bukkit's org.bukkit.block.Biome (no Bukkit is served here): some biomes a world of the console can have.
package org.bukkit.block;

public enum Biome {
    PLAINS, FOREST, DESERT, TAIGA, JUNGLE, SWAMPLAND
}
