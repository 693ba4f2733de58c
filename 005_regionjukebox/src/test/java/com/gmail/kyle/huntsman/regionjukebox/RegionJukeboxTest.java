/*
 * This version refuses regions that are not defined, keeps names in lower case and saves each
 * region under Regions in config.yml with the effect id of its record. Playback times match the
 * first version: a play on entering, a replay one tick later, a loop, and 0 on leaving.
 */
package com.gmail.kyle.huntsman.regionjukebox;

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
class RegionJukeboxTest {

    /**
     * A square from 0 0 to 10 10: 5 64 5 is inside and -5 64 5 is outside.
     */
    private static final String HALL = "region world Hall 60 70 0 0 10 0 10 10 0 10";

    @BeforeEach
    void freshDataFolder() throws IOException {
        data("RegionJukebox", null);
    }

    @Test
    void setChecksTheRegionAndNumberAndRegionListAndRemoveFollowIt() {
        String out = run(HALL, "join Steve world 0 64 0", "rj set Hall 3", "as Steve rj regionlist", "as Steve rj set Hall", "as Steve rj set Nowhere 3",
                "as Steve rj set Hall three", "as Steve rj set HALL 5", "as Steve rj regionlist", "as Steve rj remove", "as Steve rj remove Hall",
                "as Steve rj regionlist");
        // The console is refused before any region is set, so the player's list is empty.
        assertTrue(out.contains("> rj set Hall 3\n[CONSOLE] You must be a player to use /rj set\n"
                + "> as Steve rj regionlist\n[Steve] There are currently no regions with a jukebox enabled\n"), out);
        assertTrue(out.contains("> as Steve rj set Hall\n[Steve] /rj set <RegionName> <RecordNumber>\n"), out);
        // The refusal repeats the name as typed.
        assertTrue(out.contains("[Steve] Region Nowhere hasn't been defined!"), out);
        assertTrue(out.contains("[Steve] /rj set <RegionName> <RecordNumber>: RecordNumber must be a number"), out);
        // The message keeps the HALL spelling, while the list shows the stored hall.
        assertTrue(out.contains("[Steve] Jukebox set to Far for region HALL\n> as Steve rj regionlist\n"
                + "[Steve] Regions with a jukebox currently enabled:\n[Steve]   - hall\n"), out);
        assertTrue(out.contains("> as Steve rj remove\n[Steve] /rj remove <RegionName>\n"), out);
        // remove Hall matches the stored hall.
        assertTrue(out.contains("[Steve] Jukebox disabled for region Hall\n> as Steve rj regionlist\n"
                + "[Steve] There are currently no regions with a jukebox enabled\n"), out);
    }

    @Test
    void hintHelpRecordListReloadAndRefusal() {
        String out = run("join Steve world 0 64 0", "as Steve rj", "as Steve rj help", "as Steve rj recordlist", "as Steve rj reload",
                "deop Steve", "as Steve rj help");
        assertTrue(out.contains("[Steve] Type /rj help for a list of commands"), out);
        assertTrue(out.contains("[Steve] /rj remove <RegionName> - Disables the Jukebox for a region"), out);
        // Numbers are padded to five characters, as in the record list.
        assertTrue(out.contains("[Steve] 1    13\n") && out.contains("[Steve] 12   Wait\n"), out);
        assertTrue(out.contains("[Steve] RegionJukebox config reloaded!"), out);
        assertTrue(out.contains("> as Steve rj help\n[INFO] [RegionJukebox] Steve does not have permission to perform this command!\n"), out);
    }

    @Test
    void enteringPlaysTheRecordLoopingEachLengthAndLeavingStopsIt() {
        String out = run(HALL, "join Steve world -5 64 5", "as Steve rj set Hall 5", "move Steve 5 64 5", "tick 1", "tick 3539", "tick 1",
                "move Steve -5 64 5", "tick 3540");
        // The [INFO] shutdown line right after tick 3540 shows the loop was cancelled on leaving.
        assertTrue(out.contains("> move Steve 5 64 5\neffect RECORD_PLAY 2260 at world 5 64 5 for Steve\n"
                + "> tick 1\neffect RECORD_PLAY 2260 at world 5 64 5 for Steve\n"
                + "> tick 3539\neffect RECORD_PLAY 2260 at world 5 64 5 for Steve\n> tick 1\n"
                + "> move Steve -5 64 5\neffect RECORD_PLAY 0 at world -5 64 5 for Steve\n> tick 3540\n[INFO]"), out);
    }

    @Test
    void enteringASecondRegionCancelsTheFirstRegionsLoop() {
        String out = run("region world Big 60 70 0 0 20 0 20 20 0 20", "region world Inner 60 70 5 5 10 5 10 10 5 10", "join Steve world -5 64 7",
                "as Steve rj set Big 5", "as Steve rj set Inner 1", "move Steve 2 64 7", "move Steve 7 64 7", "tick 1", "tick 3620", "move Steve 2 64 7",
                "move Steve -5 64 7", "tick 8000");
        // Only Inner's record 1 plays, though 3620 ticks exceed Big's 3539-tick replay gap.
        assertTrue(out.contains("> tick 3620\neffect RECORD_PLAY 2256 at world 7 64 7 for Steve\n> move Steve 2 64 7\n"), out);
        assertTrue(out.contains("> tick 8000\n[INFO]"), out);
    }

    @Test
    void withoutLoopMusicTheRecordPlaysOnlyOnEntering() throws IOException {
        data("RegionJukebox", "LoopMusic: false\n");
        String out = run(HALL, "join Steve world -5 64 5", "as Steve rj set Hall 1", "move Steve 5 64 5", "tick 4000");
        // The one-tick replay is the only play after entering, and the shutdown line follows.
        assertTrue(out.contains("> tick 4000\neffect RECORD_PLAY 2256 at world 5 64 5 for Steve\n[INFO]"), out);
    }

    @Test
    void regionsAreKeptInConfigAcrossARestartUntilRemoved() throws IOException {
        run(HALL, "join Steve world 0 64 0", "as Steve rj set Hall 2");
        Path config = Path.of("plugins", "RegionJukebox", "config.yml");
        // The stored value is the effect id 2257, not the record number 2.
        assertTrue(Files.readString(config).contains("Regions:\n  hall: 2257\n"), Files.readString(config));

        String out = run(HALL, "join Alex world -5 64 5", "move Alex 5 64 5", "as Alex rj remove hall");
        // A fresh run plays Hall from config with no set in that run.
        assertTrue(out.contains("> move Alex 5 64 5\neffect RECORD_PLAY 2257 at world 5 64 5 for Alex\n"), out);
        // After the run the saved file no longer names hall.
        assertFalse(Files.readString(config).contains("hall"), Files.readString(config));
    }
}
