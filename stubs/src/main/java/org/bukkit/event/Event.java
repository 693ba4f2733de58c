// Stand-in for Bukkit's org.bukkit.event.Event (no Bukkit is served here): what a listener's handler takes.
package org.bukkit.event;

public abstract class Event {
}
