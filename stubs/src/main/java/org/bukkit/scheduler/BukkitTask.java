// Stand-in for Bukkit's org.bukkit.scheduler.BukkitTask (no Bukkit is served here): a scheduled task.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitTask {

    int getTaskId();

    Plugin getOwner();

    boolean isSync();

    void cancel();
}
