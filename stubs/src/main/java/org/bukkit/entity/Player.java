// Stand-in for Bukkit's org.bukkit.entity.Player (no Bukkit is served here): a player of the console, an op until
// de-opped, with what it holds, its sneaking and sprinting, metadata, and the messages, effects and sounds sent to it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class Player extends Entity implements CommandSender {

    private final String name;
    private boolean op = true;
    private boolean sneaking, sprinting;
    private ItemStack itemInHand = new ItemStack(Material.AIR);
    private final Map<String, List<MetadataValue>> metadata = new HashMap<>();

    public Player(String name, Location location) {
        super(location);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** An op has every permission, a de-opped player none. */
    public boolean hasPermission(String permission) {
        return op;
    }

    public void setOp(boolean value) {
        op = value;
    }

    public void sendMessage(String message) {
        Server.print(name, message);
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneak) {
        sneaking = sneak;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack item) {
        itemInHand = item;
    }

    public void playEffect(Location location, Effect effect, int data) {
        Server.print("effect " + effect + " " + data + " at " + location + " for " + name);
    }

    public void playSound(Location location, String sound, float volume, float pitch) {
        Server.print("sound " + sound + " at " + location + " for " + name + " pitch " + pitch);
    }

    /** Replaces the value that the same plug-in set under this key. */
    public void setMetadata(String key, MetadataValue value) {
        removeMetadata(key, value.getOwningPlugin());
        metadata.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    public List<MetadataValue> getMetadata(String key) {
        return new ArrayList<>(metadata.getOrDefault(key, List.of()));
    }

    public boolean hasMetadata(String key) {
        return !getMetadata(key).isEmpty();
    }

    public void removeMetadata(String key, Plugin owningPlugin) {
        if (metadata.containsKey(key)) {
            metadata.get(key).removeIf(value -> value.getOwningPlugin() == owningPlugin);
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
