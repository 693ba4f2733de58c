// Stand-in for Bukkit's org.bukkit.scheduler.BukkitRunnable (no Bukkit is served here): a runnable that schedules
// itself on its plug-in's server. Delays and periods are in ticks; runTask runs on the next tick.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    public synchronized BukkitTask runTask(Plugin plugin) throws IllegalArgumentException, IllegalStateException {
        return plugin.getServer().getScheduler().runTaskTimer(plugin, this, 0, -1);
    }

    public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) throws IllegalArgumentException, IllegalStateException {
        return plugin.getServer().getScheduler().runTaskTimer(plugin, this, delay, -1);
    }

    public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) throws IllegalArgumentException, IllegalStateException {
        return plugin.getServer().getScheduler().runTaskTimer(plugin, this, delay, period);
    }
}
