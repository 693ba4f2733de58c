/*
 * A Bukkit plugin that fells a tree when a sprinting player looking down moves next to a log.
 * onEnable reads the config, may start an Updater, and registers the plugin as its own event
 * listener. Each PlayerMoveEvent is filtered by sprint and pitch, and the yaw is turned into one
 * of eight horizontal offsets. If the block at that offset is a log, getTree climbs the column
 * above it and collects connected blocks of type id 17 or 18, first along west–east and then along
 * north–south. Each collected block then plays a sound and effect and is broken.
 */
package com.gmail.kyle.huntsman.headbuttlumberjack;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.java.JavaPlugin;

public class HeadbuttLumberjack extends JavaPlugin implements Listener {
    /**
     * Read once in onEnable and used only there to decide whether the Updater is created.
     */
    private boolean CHECKFORUPDATES;

    @Override
    public void onEnable() {
        // The flag is read before copyDefaults and saveConfig run, so those later calls do not
        // affect this value.
        this.CHECKFORUPDATES = getConfig().getBoolean("CheckForUpdates");
        if (CHECKFORUPDATES) {
            // The Updater is built from the lowercased plugin name and the plugin's jar file, and
            // the new object is not kept.
            new Updater(this, this.getName().toLowerCase(), this.getFile(), Updater.UpdateType.DEFAULT, true);
        } else {
            getLogger().info("CheckForUpdates is set to FALSE.");
        }
        // Without this registration, onPlayerHeadbutt would never receive move events.
        getServer().getPluginManager().registerEvents(this, this);
        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    @Override
    public void onDisable() {
        super.onDisable();
    }

    /**
     * Runs on every player move, so the cheap sprint and pitch checks return early before any
     * block lookup.
     */
    @EventHandler()
    public void onPlayerHeadbutt(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        Location headLoc, logLoc;

        // Only triggered if the player is sprinting
        if (!player.isSprinting()) {
            return;
        }

        // Only triggered if the player's pitch is at least 45, i.e. looking down
        if (player.getLocation().getPitch() < 45) {
            return;
        }

        // Map the yaw to one of eight compass directions (0 = south)
        int direction = Math.round(player.getLocation().getYaw() / 45);
        // Math.round gives a value from -8 to 8, and this folds 8 and negatives into 0–7. For
        // example, yaw 100 gives 2.22, which rounds to 2 (WEST). Yaw -100 rounds to -2, which
        // becomes 6 (EAST). Yaw 350 rounds to 8, which becomes 0 (SOUTH).
        if (direction == 8 || direction < 0)
            direction = 8 - Math.abs(direction);

        // Check the block next to the player in the facing direction
        headLoc = player.getLocation();
        // Location.add changes headLoc in place and returns it, so logLoc is the player's location
        // moved one block, at foot height. Only that single block is tested, and anything other
        // than a log ends the event.
        switch (direction) {
            case 0: // SOUTH
                logLoc = headLoc.add(0, 0, 1);
                if (logLoc.getBlock().getType() != Material.LOG) {
                    return;
                }
                getTree(logLoc);
                break;

            case 1: // SOUTHWEST
                logLoc = headLoc.add(-1, 0, 1);
                if (logLoc.getBlock().getType() != Material.LOG) {
                    return;
                }
                getTree(logLoc);
                break;

            case 2: // WEST
                logLoc = headLoc.add(-1, 0, 0);
                if (logLoc.getBlock().getType() != Material.LOG) {
                    return;
                }
                getTree(logLoc);
                break;

            case 3: // NORTHWEST
                logLoc = headLoc.add(-1, 0, -1);
                if (logLoc.getBlock().getType() != Material.LOG) {
                    return;
                }
                getTree(logLoc);
                break;

            case 4: // NORTH
                logLoc = headLoc.add(0, 0, -1);
                if (logLoc.getBlock().getType() != Material.LOG) {
                    return;
                }
                getTree(logLoc);
                break;

            case 5: // NORTHEAST
                logLoc = headLoc.add(1, 0, -1);
                if (logLoc.getBlock().getType() != Material.LOG) {
                    return;
                }
                getTree(logLoc);
                break;

            case 6: // EAST
                logLoc = headLoc.add(1, 0, 0);
                if (logLoc.getBlock().getType() != Material.LOG) {
                    return;
                }
                getTree(logLoc);
                break;

            case 7: // SOUTHEAST
                logLoc = headLoc.add(1, 0, 1);
                if (logLoc.getBlock().getType() != Material.LOG) {
                    return;
                }
                getTree(logLoc);
                break;
        }
    }

    public boolean isTree(Location initialLoc) {
        Location checkLoc = initialLoc;
        checkLoc = checkLoc.add(0, 0, 1.5);
        if (!(checkLoc.getBlock().getType() == Material.LOG)) {
            return true;
        } else
            return false;
    }

    /**
     * Adds block to the list, then recurses sideways through neighbours of type 17 or 18. The
     * blockFace argument records which way the walk came, and UP means both directions are open.
     */
    public void getTreeBlocksWE(Block block, ArrayList<Block> treeBlocksWE, BlockFace blockFace) {

        treeBlocksWE.add(block);

        // The west step is skipped when the walk arrived moving east, so it never steps straight
        // back.
        if (((block.getRelative(BlockFace.WEST).getTypeId() == 17) || (block.getRelative(BlockFace.WEST).getTypeId() == 18)) && !blockFace.equals(BlockFace.EAST)) {
            if (block.getRelative(BlockFace.WEST) != (block)) {
                getTreeBlocksWE(block.getRelative(BlockFace.WEST), treeBlocksWE, BlockFace.WEST);
            }
        }

        if (((block.getRelative(BlockFace.EAST).getTypeId() == 17) || (block.getRelative(BlockFace.EAST).getTypeId() == 18)) && !blockFace.equals(BlockFace.WEST)) {
            if (block.getRelative(BlockFace.EAST) != (block)) {
                getTreeBlocksWE(block.getRelative(BlockFace.EAST), treeBlocksWE, BlockFace.EAST);
            }
        }

    }

    /**
     * Does the same walk along north–south, adding every block reached to treeBlocks.
     */
    public void getTreeBlocksNS(Block block, ArrayList<Block> treeBlocks, BlockFace blockFace) {

        treeBlocks.add(block);

        if (((block.getRelative(BlockFace.NORTH).getTypeId() == 17) || (block.getRelative(BlockFace.NORTH).getTypeId() == 18)) && !blockFace.equals(BlockFace.SOUTH)) {
            if (block.getRelative(BlockFace.NORTH) != (block)) {
                getTreeBlocksNS(block.getRelative(BlockFace.NORTH), treeBlocks, BlockFace.NORTH);
            }
        }

        if (((block.getRelative(BlockFace.SOUTH).getTypeId() == 17) || (block.getRelative(BlockFace.SOUTH).getTypeId() == 18)) && !blockFace.equals(BlockFace.NORTH)) {
            getTreeBlocksNS(block.getRelative(BlockFace.SOUTH), treeBlocks, BlockFace.SOUTH);
        }

    }

    /**
     * Collects blocks in three stages: a vertical climb, west–east rows at each level of the
     * climb, and north–south lines from every row block.
     */
    public void getTree(Location initialLoc) {
        Location bottomLoc = initialLoc;

        ArrayList<Block> treeBlocksWE = new ArrayList<Block>();
        ArrayList<Block> treeBlocks = new ArrayList<Block>();

        // Climbs only upward from the starting log and stops at the first block that is neither 17
        // nor 18. Each pass moves bottomLoc up one block in place.
        while ((bottomLoc.getBlock().getTypeId() == 17) || (bottomLoc.getBlock().getTypeId() == 18)) {
            getTreeBlocksWE(bottomLoc.getBlock(), treeBlocksWE, BlockFace.UP);
            bottomLoc = bottomLoc.add(0, 1, 0);
        }

        // Each row block starts its own north–south walk, so treeBlocks covers a plus-shaped
        // spread around the climbed column.
        for (Block block : treeBlocksWE) {
            getTreeBlocksNS(block, treeBlocks, BlockFace.UP);
        }

        // Every broken block plays its sound and effect where it stands.
        for (Block block : treeBlocks) {
            if (block.getTypeId() == 18) {
                block.getWorld().playSound(block.getLocation(), Sound.STEP_GRASS, 1, 0);
                block.getWorld().playEffect(block.getLocation(), Effect.STEP_SOUND, 18);
            }

            if (block.getTypeId() == 17) {
                block.getWorld().playSound(block.getLocation(), Sound.STEP_WOOD, 1, 0);
                block.getWorld().playEffect(block.getLocation(), Effect.STEP_SOUND, 17);
            }
            // The block is broken with its drops before being set to air.
            block.breakNaturally();
            block.setType(Material.AIR);
        }

    }

    /**
     * Returns the value of the first metadata entry under key whose owning plugin has this
     * plugin's name, or null if none matches or the list is empty.
     */
    public Object getMetadata(Player player, String key) {
        List<MetadataValue> values = player.getMetadata(key);
        for (MetadataValue value : values) {
            if (value.getOwningPlugin().getDescription().getName().equals(this.getDescription().getName())) {
                return value.value();
            }
        }
        return null;
    }
}
