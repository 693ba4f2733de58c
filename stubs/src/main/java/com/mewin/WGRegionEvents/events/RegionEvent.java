// Stand-in for WGRegionEvents' region event (that plug-in is not served here): a player and the WorldGuard region
// whose border it crossed. The stand-in server fires its two kinds when a move crosses a border.
package com.mewin.WGRegionEvents.events;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class RegionEvent extends Event {

    private final ProtectedRegion region;
    private final Player player;

    protected RegionEvent(ProtectedRegion region, Player player) {
        this.region = region;
        this.player = player;
    }

    public ProtectedRegion getRegion() {
        return region;
    }

    public Player getPlayer() {
        return player;
    }
}
