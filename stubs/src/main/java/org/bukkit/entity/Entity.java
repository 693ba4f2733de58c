// Stand-in for Bukkit's org.bukkit.entity.Entity (no Bukkit is served here): something with a place in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;

public class Entity {

    private Location location;

    public Entity(Location location) {
        this.location = location.clone();
    }

    /** A copy, so changing it does not move the entity. */
    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public void remove() {
        getWorld().getEntities().remove(this);
        Server.print("removed " + this + " at " + location);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
