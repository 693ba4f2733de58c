// Stand-in for Bukkit's org.bukkit.event.Listener (no Bukkit is served here).
package org.bukkit.event;

public interface Listener {
}
