/*
 * Reads the plugin's settings into static fields when enabled, then listens for player movement
 * and for right-clicks on entities. On each move, every chicken in the player's world within the
 * configured distance gets a random roll, and a hit sets off an explosion at that chicken. The
 * roll uses the sneak, sprint or normal chance, depending on how the player is moving.
 * Right-clicking a chicken while holding shears removes it and leaves a cake block in its place.
 */
package com.gmail.kyle.huntsman.cluckcluckboom;

import java.util.Collection;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class CluckCluckBoom extends JavaPlugin implements Listener {

	private static boolean CHECKFORUPDATES;
	private static int DISTANCE;
	private static double SNEAKCHANCE;
	private static double CHANCE;
	private static double SPRINTCHANCE;
	private static int POWER;
	private static boolean TERRAINDAMAGE;

	public void onEnable () {
		CHECKFORUPDATES = getConfig().getBoolean("CheckForUpdates");
		DISTANCE = getConfig().getInt("Distance");
		SNEAKCHANCE = getConfig().getDouble("SneakChance");
		CHANCE = getConfig().getDouble("Chance");
		SPRINTCHANCE = getConfig().getDouble("SprintChance");
		POWER = getConfig().getInt("Power");
		TERRAINDAMAGE = getConfig().getBoolean("TerrainDamage");

		// The settings fields are filled before events are registered, so the handlers never run
		// with unset values.
		if(CHECKFORUPDATES == true){
			new Updater(this, this.getName().toLowerCase(), this.getFile(), Updater.UpdateType.DEFAULT, true);
		}else{
			this.getLogger().info("CheckForUpdates is set to FALSE.");
		}

		getServer().getPluginManager().registerEvents(this, this);
		getConfig().options().copyDefaults(true);
		this.saveConfig();
	}

	public void onDisable () {

	}	

	@EventHandler
	public void chickenNearPlayer(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		Collection<Chicken> nearbyChickens = player.getWorld().getEntitiesByClass(Chicken.class);

		for (Chicken chicken : nearbyChickens) {
			// The test is strict: with a Distance of 5, a chicken exactly 5.0 blocks away gets no
			// roll.
			if (player.getLocation().distance(chicken.getLocation()) < DISTANCE) {
				// Sneaking is checked first, so a player who reports both sneaking and sprinting
				// uses the sneak chance.
				if (player.isSneaking()) {
					if (doesChickenExplode(SNEAKCHANCE)) {
						makeChickenExplode(player, chicken);
					}
				} else if (player.isSprinting()) {
					if (doesChickenExplode(SPRINTCHANCE)) {
						makeChickenExplode(player, chicken);
					}
				} else {
					if (doesChickenExplode(CHANCE)) {
						makeChickenExplode(player, chicken);
					}
				}
			}
		}
	}

	@EventHandler
    public void onChickenDiffuse(PlayerInteractEntityEvent event) {
        if (!(event.getRightClicked() instanceof Chicken))
            return;
        Player player = event.getPlayer();

        if (player.getItemInHand().getType() != Material.SHEARS) 
            return;

        Entity chicken = event.getRightClicked();
        Location chickLoc = chicken.getLocation();
        player.getWorld().playSound(player.getLocation(), Sound.SHEEP_SHEAR, 1, 1);
        // This overwrites whatever block occupies the chicken's position.
        chickLoc.getBlock().setType(Material.CAKE_BLOCK);
        chicken.remove();
    }

	// chance is a percentage, rolled with a resolution of 0.1
	public boolean doesChickenExplode(double chance) {
		Random rand = new Random();
		// For a chance of 2.5 the threshold is 25, so rolls 0 to 24 pass, which is 25 of 1000. A
		// chance of 100 or more always passes, and 0 or less never does.
		if (rand.nextInt(1000) < chance * 10) {
			return true;
		}
		return false;
	}

	public void makeChickenExplode(Player player, Chicken chicken) {
		Location chickLoc = chicken.getLocation();
		// The false argument means the explosion starts no fire. TERRAINDAMAGE decides whether it
		// breaks blocks.
		player.getWorld().createExplosion(chickLoc.getX(), chickLoc.getY(),
				chickLoc.getZ(), POWER, false, TERRAINDAMAGE);
	}

}
