// Stand-in for Bukkit's org.bukkit.scheduler.BukkitScheduler (no Bukkit is served here): a tick clock that the
// console's "tick N" advances. A task runs at the earliest on the next tick; a negative period runs it once, and a
// period under one tick repeats it every tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int lastId;

    public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task(++lastId, plugin, runnable, currentTick + Math.max(1, delay), period < 0 ? 0 : Math.max(1, period));
        tasks.add(task);
        return task;
    }

    /** One server tick: runs every task that falls due on it. */
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.next != currentTick || !tasks.contains(task)) {
                continue;
            }
            if (task.period > 0) {
                task.next += task.period;
            } else {
                tasks.remove(task);
            }
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                Server.severe("Task #" + task.id + " for " + task.plugin.getName() + " generated an exception", e);
            }
        }
    }

    private class Task implements BukkitTask {

        private final int id;
        private final Plugin plugin;
        private final Runnable runnable;
        private long next;
        private final long period;

        Task(int id, Plugin plugin, Runnable runnable, long next, long period) {
            this.id = id;
            this.plugin = plugin;
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }

        public int getTaskId() {
            return id;
        }

        public Plugin getOwner() {
            return plugin;
        }

        public boolean isSync() {
            return true;
        }

        public void cancel() {
            tasks.remove(this);
        }
    }
}
