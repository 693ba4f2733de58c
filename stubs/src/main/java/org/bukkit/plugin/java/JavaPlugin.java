// Stand-in for Bukkit's org.bukkit.plugin.java.JavaPlugin (no Bukkit is served here): the base of a plug-in, with its
// data folder, its config.yml (the jar's config.yml as defaults), the commands of its plugin.yml and its logger.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Bukkit calls its package-private init from the plug-in's constructor; here init is public and
 * PluginManager calls it after construction, so the fields stay null until then.
 */
public abstract class JavaPlugin implements Plugin, CommandExecutor {

    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder, file;
    private URLClassLoader loader;
    private Logger logger;
    private FileConfiguration config;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /** Called by the PluginManager once, before onEnable. */
    public final void init(Server server, PluginDescriptionFile description, File dataFolder, File file, URLClassLoader loader) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.file = file;
        this.loader = loader;
        // Bukkit's plug-in logger hands records on to the server's logger; this one prints each
        // straight to the console and drops the record's parameters and thrown exception.
        logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) {
                Server.print("[" + record.getLevel() + "] [" + description.getName() + "] " + record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        File saved = new File(dataFolder, "config.yml");
        URL defaults = loader.findResource("config.yml");
        try (InputStream in = saved.exists() ? Files.newInputStream(saved.toPath()) : InputStream.nullInputStream()) {
            config = FileConfiguration.loadConfiguration(in);
            if (defaults != null) {
                try (InputStream defaultsIn = defaults.openStream()) {
                    config.setDefaults(FileConfiguration.loadConfiguration(defaultsIn));
                }
            }
        } catch (IOException e) {
            Server.severe("Cannot load " + saved, e);
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            Server.severe("Could not save config to " + dataFolder, e);
        }
    }

    /** The command of this name in plugin.yml, or null when it declares none. */
    public PluginCommand getCommand(String name) {
        String key = name.toLowerCase();
        return description.getCommands().containsKey(key) ? commands.computeIfAbsent(key, n -> new PluginCommand(n, this)) : null;
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public String getName() {
        return description.getName();
    }

    public Logger getLogger() {
        return logger;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    protected File getFile() {
        return file;
    }
}
