// Stand-in for Bukkit's org.bukkit.command.CommandSender (no Bukkit is served here): a player or the console.
package org.bukkit.command;

public interface CommandSender {

    String getName();

    boolean hasPermission(String permission);

    void sendMessage(String message);
}
