// Stand-in for the Bukkit server (org.bukkit.Server; no server is served by any registry here), and the stand-in
// server's start: java -jar stubs.jar <part jar or classes folder>... loads each part by its plugin.yml, enables it,
// reads console lines (see README.md) from standard input until "stop" or their end, then disables the parts.
// It starts with the world "world" (PLAINS), keeps data under plugins/<name>/ in the working directory, and prints
// all that happens on standard output, one line each.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.mewin.WGRegionEvents.events.RegionEnterEvent;
import com.mewin.WGRegionEvents.events.RegionLeaveEvent;
import com.sk89q.worldedit.BlockVector2D;
import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.regions.ProtectedPolygonalRegion;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    private final PluginManager pluginManager = new PluginManager(this);
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        public String getName() {
            return "CONSOLE";
        }

        public boolean hasPermission(String permission) {
            return true;
        }

        public void sendMessage(String message) {
            print("CONSOLE", message);
        }
    };

    public static void main(String[] args) throws IOException {
        Server server = new Server();
        server.worlds.put("world", new World("world", Biome.PLAINS));
        new File("plugins").mkdirs();
        for (String part : args) {
            try {
                server.pluginManager.loadPlugin(new File(part));
            } catch (Exception e) {
                severe("Could not load '" + part + "'", e);
            }
        }
        for (Plugin plugin : server.pluginManager.getPlugins()) {
            server.pluginManager.enablePlugin(plugin);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            print("> " + line);
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("stop")) {
                break;
            }
            try {
                if (!words[0].isEmpty()) {
                    server.console(words);
                }
            } catch (RuntimeException e) {
                print("[WARNING] Console line not understood: " + e);
            }
        }
        for (Plugin plugin : server.pluginManager.getPlugins()) {
            server.pluginManager.disablePlugin(plugin);
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /** Runs a command line (without its slash) for the sender through the plug-in that declares the command. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        String label = words[0].toLowerCase();
        // Only the exact label of a plug-in command matches here; Bukkit also matches command
        // aliases and its own built-in commands.
        for (Plugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = ((JavaPlugin) plugin).getCommand(label);
            if (command != null) {
                try {
                    command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
                } catch (RuntimeException e) {
                    severe("Unhandled exception executing command '" + commandLine + "' in plugin " + plugin.getName(), e);
                }
                return true;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    public static void print(String line) {
        System.out.println(ChatColor.stripColor(line));
    }

    /** A message to a player or the console: one line for each of its lines, after the receiver's name. */
    public static void print(String receiver, String message) {
        for (String line : message.split("\n", -1)) {
            print("[" + receiver + "] " + line);
        }
    }

    public static void severe(String message, Throwable e) {
        StackTraceElement[] trace = e.getStackTrace();
        print("[SEVERE] " + message + ": " + e + (trace.length > 0 ? " at " + trace[0] : ""));
    }

    private void console(String[] a) {
        switch (a[0]) {
            case "world" -> worlds.put(a[1], new World(a[1], Biome.valueOf(a[2].toUpperCase())));
            case "block" -> world(a[1]).getBlockAt(number(a[2]), number(a[3]), number(a[4])).setTypeId(number(a[5]));
            case "chicken" -> spawn(new Chicken(location(a, 1)));
            case "region" -> {
                List<BlockVector2D> points = new ArrayList<>();
                for (int i = 5; i + 1 < a.length; i += 2) {
                    points.add(new BlockVector2D(number(a[i]), number(a[i + 1])));
                }
                WGBukkit.getRegionManager(world(a[1])).addRegion(new ProtectedPolygonalRegion(a[2], points, number(a[3]), number(a[4])));
            }
            case "join" -> players.put(a[1], spawn(new Player(a[1], location(a, 2))));
            case "deop" -> player(a[1]).setOp(false);
            case "move" -> move(player(a[1]), a);
            case "sneak" -> player(a[1]).setSneaking(Boolean.parseBoolean(a[2]));
            case "sprint" -> player(a[1]).setSprinting(Boolean.parseBoolean(a[2]));
            case "hold" -> player(a[1]).setItemInHand(new ItemStack(Material.valueOf(a[2].toUpperCase())));
            case "rightclick" -> rightClick(player(a[1]));
            case "break" -> {
                Player player = player(a[1]);
                Block block = player.getWorld().getBlockAt(number(a[2]), number(a[3]), number(a[4]));
                pluginManager.callEvent(new BlockBreakEvent(block, player));
                // The block breaks whatever listeners did with the event, while Bukkit leaves it
                // in place when the BlockBreakEvent is cancelled.
                block.breakNaturally();
            }
            case "as" -> dispatchCommand(player(a[1]), String.join(" ", Arrays.copyOfRange(a, 2, a.length)));
            case "tick" -> {
                for (int i = number(a[1]); i > 0; i--) {
                    scheduler.tick();
                }
            }
            default -> dispatchCommand(console, String.join(" ", a));
        }
    }

    /** PlayerMoveEvent, then, as WGRegionEvents does, a leave event for each region left and an enter event for each entered. */
    private void move(Player player, String[] a) {
        Location from = player.getLocation();
        boolean turns = a.length > 6;
        player.teleport(new Location(from.getWorld(), Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]),
                turns ? Float.parseFloat(a[5]) : from.getYaw(), turns ? Float.parseFloat(a[6]) : from.getPitch()));
        Location to = player.getLocation();
        // Bukkit fires PlayerMoveEvent with the from and to locations before the move takes
        // effect, and a listener can cancel it; here the player has already moved and the event
        // carries only the player.
        pluginManager.callEvent(new PlayerMoveEvent(player));
        Collection<ProtectedRegion> regions = WGBukkit.getRegionManager(to.getWorld()).getRegions().values();
        for (ProtectedRegion region : regions) {
            if (inside(region, from) && !inside(region, to)) {
                pluginManager.callEvent(new RegionLeaveEvent(region, player));
            }
        }
        for (ProtectedRegion region : regions) {
            if (!inside(region, from) && inside(region, to)) {
                pluginManager.callEvent(new RegionEnterEvent(region, player));
            }
        }
    }

    private void rightClick(Player player) {
        // Bukkit fires PlayerInteractEntityEvent for the entity the player clicks; this stub picks
        // the entity nearest to the player anywhere in its world, and fires nothing when there is
        // none.
        player.getWorld().getEntities().stream().filter(entity -> entity != player)
                .min(Comparator.comparingDouble(entity -> entity.getLocation().distance(player.getLocation())))
                .ifPresent(entity -> pluginManager.callEvent(new PlayerInteractEntityEvent(player, entity)));
    }

    private static boolean inside(ProtectedRegion region, Location location) {
        return region.contains(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    private <T extends Entity> T spawn(T entity) {
        entity.getWorld().getEntities().add(entity);
        print("spawned " + entity + " at " + entity.getLocation());
        return entity;
    }

    private Location location(String[] a, int world) {
        return new Location(world(a[world]), Double.parseDouble(a[world + 1]), Double.parseDouble(a[world + 2]), Double.parseDouble(a[world + 3]));
    }

    private World world(String name) {
        return Objects.requireNonNull(worlds.get(name), "no world " + name);
    }

    private Player player(String name) {
        return Objects.requireNonNull(players.get(name), "no player " + name);
    }

    private static int number(String text) {
        return Integer.parseInt(text);
    }
}
