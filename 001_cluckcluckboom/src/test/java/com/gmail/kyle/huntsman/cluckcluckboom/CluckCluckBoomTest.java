/*
 * Tests drive the plug-in through a scripted server. Each run call takes console lines (join,
 * chicken, sprint, sneak, move, hold, rightclick, stop) and returns the printed log, and the
 * assertions search that log for explosion, sound, block and removal lines. The config given
 * through data or config is in place before the next run, so a test starts from the plug-in's
 * defaults unless it sets one first.
 */
package com.gmail.kyle.huntsman.cluckcluckboom;

import static org.bukkit.StandIn.data;
import static org.bukkit.StandIn.run;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs the part as the stand-in server loads it, on console lines, and reads what it prints. */
class CluckCluckBoomTest {

    /**
     * Runs before every test, so a config written by an earlier test never carries into the next
     * one.
     */
    @BeforeEach
    void freshDataFolder() throws IOException {
        data("CluckCluckBoom", null);
    }

    /**
     * Later calls replace the YAML, which is how the roll test switches settings between its runs.
     */
    static void config(String yaml) throws IOException {
        data("CluckCluckBoom", yaml);
    }

    @Test
    void chickenWithinDistanceOfMovingPlayerExplodesAndOneBeyondDoesNot() throws IOException {
        // Chance 100 makes every chicken within Distance 5 of a moving player explode.
        config("Chance: 100\nDistance: 5\nPower: 4\nTerrainDamage: true\n");
        // The move line is what triggers the check. From 0 64 1 the chicken at 2 64 0 is about
        // 2.24 blocks away (the square root of 5), inside 5, and the one at 30 64 0 is about 30
        // away.
        String out = run("join Steve world 0 64 0", "chicken world 2 64 0", "chicken world 30 64 0", "move Steve 0 64 1");
        // Power 4 prints as 4.0, and TerrainDamage true shows as block damage true.
        assertTrue(out.contains("explosion at world 2 64 0 power 4.0 fire false block damage true"), out);
        assertFalse(out.contains("explosion at world 30"), out);
    }

    @Test
    void rollTakesSneakChanceBeforeSprintChanceBeforeChance() throws IOException {
        // Chance 0 and SprintChance 0 leave SneakChance as the only roll that can pass.
        config("Chance: 0\nSneakChance: 100\nSprintChance: 0\n");
        // The player both sprints and sneaks. The explosion shows the sneak chance is taken first,
        // since the sprint chance of 0 would have stopped it.
        String sneaking = run("join Steve world 0 64 0", "chicken world 2 64 0", "sprint Steve true", "sneak Steve true", "move Steve 0 64 1");
        assertTrue(sneaking.contains("explosion at world 2 64 0"), sneaking);
        // In a separate run the player only sprints, so SprintChance 0 applies and nothing
        // explodes.
        String sprinting = run("join Steve world 0 64 0", "chicken world 2 64 0", "sprint Steve true", "move Steve 0 64 1");
        assertFalse(sprinting.contains("explosion"), sprinting);

        // Power is not given here, so its default of 2 prints as 2.0, and TerrainDamage false
        // turns block damage off.
        config("Chance: 0\nSneakChance: 0\nSprintChance: 100\nTerrainDamage: false\n");
        sprinting = run("join Steve world 0 64 0", "chicken world 2 64 0", "sprint Steve true", "move Steve 0 64 1");
        assertTrue(sprinting.contains("explosion at world 2 64 0 power 2.0 fire false block damage false"), sprinting);
        // A player who neither sprints nor sneaks falls back to Chance 0.
        String walking = run("join Steve world 0 64 0", "chicken world 2 64 0", "move Steve 0 64 1");
        assertFalse(walking.contains("explosion"), walking);
    }

    @Test
    void shearsTurnTheChickenIntoCakeAndAnythingElseDoesNothing() {
        // Right-clicking while holding stone changes nothing: no shear sound, no cake and no
        // removal.
        String out = run("join Steve world 0 64 0", "chicken world 3 64 0", "hold Steve STONE", "rightclick Steve");
        assertFalse(out.contains("SHEEP_SHEAR") || out.contains("CAKE_BLOCK") || out.contains("removed"), out);

        out = run("join Steve world 0 64 0", "chicken world 3 64 0", "hold Steve SHEARS", "rightclick Steve");
        // With shears the lines come in this order: shear sound at the player, cake where the
        // chicken stood, then the chicken removed.
        assertTrue(out.contains("sound SHEEP_SHEAR at world 0 64 0\nblock world 3 64 0 CAKE_BLOCK\nremoved Chicken at world 3 64 0"), out);
    }

    @Test
    void startWritesTheDefaultsAndRunsTheUpdateCheckOrSaysItIsOff() throws IOException {
        // A run that only stops still starts the plug-in, which is enough to save config.yml and
        // make the update check.
        String out = run("stop");
        assertTrue(out.contains("Updater stand-in: DEFAULT update check for cluckcluckboom"), out);
        String saved = Files.readString(Path.of("plugins", "CluckCluckBoom", "config.yml"));
        // Each default is matched as written text, with the chances as decimals and Distance and
        // Power as whole numbers.
        for (String key : new String[] { "CheckForUpdates: true", "Distance: 10", "SneakChance: 0.5", "Chance: 1.0", "SprintChance: 2.0", "Power: 2", "TerrainDamage: false" }) {
            assertTrue(saved.contains(key), saved);
        }

        // With CheckForUpdates false the start logs that the check is off and no update check is
        // logged.
        config("CheckForUpdates: false\n");
        out = run("stop");
        assertTrue(out.contains("[INFO] [CluckCluckBoom] CheckForUpdates is set to FALSE."), out);
        assertFalse(out.contains("Updater stand-in"), out);
    }
}
