// Stand-in for Bukkit's org.bukkit.event.player.PlayerMoveEvent (no Bukkit is served here): fired after the console
// moves a player, who already stands at the new place.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerMoveEvent extends Event {

    private final Player player;

    public PlayerMoveEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
