/*
 * Tests check that a sprinting player looking down at a log in the neighbouring block fells the
 * connected tree. Each broken block prints a step sound, a STEP_SOUND effect with its block id, a
 * drop and a change to AIR, in that order. Other tests check which of eight neighbours the yaw
 * selects, and the default config and update check.
 */
package com.gmail.kyle.huntsman.headbuttlumberjack;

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
class HeadbuttLumberjackTest {

    /** A trunk of two logs south of the player at 0 64 0, leaves on top in a cross and one more along z, a log apart. */
    private static final String TREE = "block world 0 64 1 17\n"
        + "block world 0 65 1 17\n"
        + "block world 0 66 1 18\n"
        + "block world 1 66 1 18\n"
        + "block world -1 66 1 18\n"
        + "block world 1 66 2 18\n"
        + "block world 5 64 5 17\n"
        + "join Steve world 0 64 0";

    @BeforeEach
    void freshDataFolder() throws IOException {
        data("HeadbuttLumberjack", null);
    }

    @Test
    void sprintingPlayerLookingDownAtALogFellsTheTree() {
        // Yaw 0 faces +z, so the facing block is 0 64 1, the foot of the trunk. Pitch 45 is the
        // least downward look that counts, as the next test shows with 44.9.
        String out = run(TREE, "sprint Steve true", "move Steve 0 64 0 0 45");
        for (String log : new String[] { "0 64 1", "0 65 1" }) {
            assertTrue(out.contains("sound STEP_WOOD at world " + log + "\neffect STEP_SOUND 17 at world " + log + "\ndrop LOG at world " + log
                    + "\nblock world " + log + " AIR"), out);
        }
        // The leaf at 1 66 2 touches no log, only the leaf at 1 66 1, yet it breaks as well.
        for (String leaf : new String[] { "0 66 1", "1 66 1", "-1 66 1", "1 66 2" }) {
            assertTrue(out.contains("sound STEP_GRASS at world " + leaf + "\neffect STEP_SOUND 18 at world " + leaf + "\ndrop LEAVES at world " + leaf
                    + "\nblock world " + leaf + " AIR"), out);
        }
        // The lone log at 5 64 5 is not joined to the trunk and stays.
        assertFalse(out.contains("world 5 64 5 AIR"), out);
    }

    @Test
    void nothingBreaksWithoutSprintingLookingDownOrALogInTheFacingBlock() {
        // Three failing cases in order: pitch 90 while not sprinting; sprinting at pitch 44.9;
        // sprinting at pitch 60 but yaw 90, which faces -1 64 0, where there is no log.
        String out = run(TREE, "move Steve 0 64 0 0 90", "sprint Steve true", "move Steve 0 64 0 0 44.9", "move Steve 0 64 0 90 60");
        assertFalse(out.contains("drop") || out.contains("AIR"), out);
    }

    @Test
    void yawPicksTheNeighbourBlockAmongEightDirections() {
        // Yaw counts either sign modulo 360, with each direction covering 45 degrees around a
        // multiple of 45. -350 is 10 and 359 is 1, both nearest 0 (+z). -23 is 337, nearer 315
        // than 360, so it picks 1 64 1.
        String[][] cases = { { "-90", "1 64 0" }, { "270", "1 64 0" }, { "359", "0 64 1" }, { "-350", "0 64 1" },
            { "45", "-1 64 1" }, { "135", "-1 64 -1" }, { "180", "0 64 -1" }, { "-135", "1 64 -1" }, { "-23", "1 64 1" } };
        for (String[] c : cases) {
            // Each case is a fresh run with a single log in the expected block and pitch 60.
            String out = run("block world " + c[1] + " 17", "join Steve world 0 64 0", "sprint Steve true",
                    "move Steve 0 64 0 " + c[0] + " 60");
            // The yaw goes into the message so a failing case names itself.
            assertTrue(out.contains("drop LOG at world " + c[1]), "yaw " + c[0] + ": " + out);
        }
    }

    @Test
    void startWritesTheDefaultsAndRunsTheUpdateCheckOrSaysItIsOff() throws IOException {
        // The update check is logged with the slug headbuttlumberjack.
        String out = run("stop");
        assertTrue(out.contains("Updater stand-in: DEFAULT update check for headbuttlumberjack"), out);
        assertTrue(Files.readString(Path.of("plugins", "HeadbuttLumberjack", "config.yml")).contains("CheckForUpdates: true"));

        // CheckForUpdates false makes the next start log that the check is off.
        data("HeadbuttLumberjack", "CheckForUpdates: false\n");
        out = run("stop");
        assertTrue(out.contains("[INFO] [HeadbuttLumberjack] CheckForUpdates is set to FALSE."), out);
    }
}
