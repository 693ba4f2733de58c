// Stand-in for Bukkit's org.bukkit.Material (no Bukkit is served here): the materials the plug-ins and the console use, with their type ids.
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), LOG(17), LEAVES(18), NOTE_BLOCK(25), JUKEBOX(84), CAKE_BLOCK(92), SHEARS(359);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The material with this type id, or null when it is none of the above. */
    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }
}
