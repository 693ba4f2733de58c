// Stand-in for Bukkit's org.bukkit.command.PluginCommand (no Bukkit is served here): a command that a plug-in's
// plugin.yml declares, run by the plug-in itself until an executor is set.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name, JavaPlugin owner) {
        super(name);
        executor = owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }
}
