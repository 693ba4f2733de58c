// Stand-in for Bukkit's org.bukkit.entity.Chicken (no Bukkit is served here).
package org.bukkit.entity;

import org.bukkit.Location;

public class Chicken extends Entity {

    public Chicken(Location location) {
        super(location);
    }
}
