/*
 * The jukebox keeps regions by name, each with a record number, set and removed through /rj
 * commands run by a player or from the console, and saves them in a file named RegionManager in
 * its data folder. Entering a region with a record plays it for that player, replays it while
 * looping is on, and leaving stops it. Chat lines carry the sender's name in brackets, and lines
 * starting "> " echo each console line.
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
    void setListAndRemoveRegions() {
        // Set needs a numeric record. The lower-case hall updates the region already set as Hall,
        // Cave is accepted with no region of that name defined, and remove takes any case.
        String out = run("join Steve world 0 64 0", "as Steve rj regionlist", "as Steve rj set Hall three", "as Steve rj set Hall",
                "as Steve rj set Hall 3", "as Steve rj set hall 5", "as Steve rj set Cave 12", "as Steve rj regionlist",
                "as Steve rj remove CAVE", "rj regionlist");
        assertTrue(out.contains("[Steve] There are currently no regions with a jukebox enabled"), out);
        // Leaving out the record number gives only the usage line.
        assertTrue(out.contains("[Steve] /rj set <RegionName> <RecordNumber>: RecordNumber must be a number\n"
                + "> as Steve rj set Hall\n[Steve] /rj set <Regionname> <RecordNumber>\n"), out);
        assertTrue(out.contains("[Steve] Jukebox set to Blocks for region Hall\n> as Steve rj set hall 5\n[Steve] Jukebox set to Far for region hall"), out);
        // The list keeps the first spelling, Hall, and no second entry for hall.
        assertTrue(out.contains("[Steve] Regions with a jukebox currently enabled:\n[Steve] Hall\n[Steve] Cave\n"), out);
        // The removal names the region in lower case. The [INFO] after the console's list is the
        // shutdown log, so Hall is the last region listed.
        assertTrue(out.contains("[Steve] Jukebox disabled for region cave\n> rj regionlist\n[CONSOLE] Regions with a jukebox currently enabled:\n[CONSOLE] Hall\n[INFO]"), out);
    }

    @Test
    void hintHelpRecordListReloadUnknownWordAndRefusal() {
        // rj alone gives the hint, and an unknown word answers with /rj help. After deop the
        // refusal goes to the server log, not to the player.
        String out = run("join Steve world 0 64 0", "as Steve rj", "as Steve rj help", "as Steve rj recordlist", "as Steve rj reload",
                "as Steve rj dance", "deop Steve", "as Steve rj help");
        assertTrue(out.contains("[Steve] Type /rj help for a list of commands"), out);
        assertTrue(out.contains("[Steve] /rj set <RegionName> <RecordNumber> - Sets the region's jukebox music"), out);
        // Record numbers are padded to five characters, so "1" takes four spaces and "12" three.
        assertTrue(out.contains("[Steve] 1    13\n") && out.contains("[Steve] 3    Blocks\n") && out.contains("[Steve] 12   Wait\n"), out);
        assertTrue(out.contains("[Steve] Config reloaded\n> as Steve rj dance\n[Steve] /rj help\n"), out);
        assertTrue(out.endsWith("> as Steve rj help\n[INFO] [RegionJukebox] Steve does not have permission to perform this command!\n"
                + "[INFO] [RegionJukebox] Disabling RegionJukebox v1.0\n"), out);
    }

    @Test
    void enteringPlaysTheRecordLoopingEachLengthAndLeavingStopsIt() {
        // Quiet holds no record, so moving into it at 25 64 5 and beyond it prints nothing.
        String out = run(HALL, "region world Quiet 60 70 20 0 30 0 30 10", "join Steve world -5 64 5", "as Steve rj set Hall 5",
                "move Steve 5 64 5", "tick 1", "tick 3539", "tick 1", "move Steve -5 64 5", "tick 3540", "move Steve 25 64 5", "move Steve 40 64 5");
        // Record 5 plays as effect 2260 on entering, again one tick later, then again 3539 ticks
        // after that, and the next tick is silent. Leaving sends 0 at the new position, and the
        // following 3540 ticks stay silent because the loop has ended.
        assertTrue(out.contains("> move Steve 5 64 5\neffect RECORD_PLAY 2260 at world 5 64 5 for Steve\n"
                + "> tick 1\neffect RECORD_PLAY 2260 at world 5 64 5 for Steve\n"
                + "> tick 3539\neffect RECORD_PLAY 2260 at world 5 64 5 for Steve\n> tick 1\n"
                + "> move Steve -5 64 5\neffect RECORD_PLAY 0 at world -5 64 5 for Steve\n> tick 3540\n"
                + "> move Steve 25 64 5\n> move Steve 40 64 5\n"), out);
    }

    @Test
    void enteringASecondRegionCancelsTheFirstRegionsLoop() {
        // Big spans 0 to 20 and Inner spans 5 to 10 inside it, so 2 64 7 is in Big only and 7 64 7
        // is in both.
        String out = run("region world Big 60 70 0 0 20 0 20 20 0 20", "region world Inner 60 70 5 5 10 5 10 10 5 10", "join Steve world -5 64 7",
                "as Steve rj set Big 5", "as Steve rj set Inner 1", "move Steve 2 64 7", "move Steve 7 64 7", "tick 1", "tick 3620", "move Steve 2 64 7",
                "move Steve -5 64 7", "tick 8000");
        // 3620 ticks is longer than the 3539 ticks between Big's record 5 replays, yet only
        // Inner's record 1 (2256) plays.
        assertTrue(out.contains("> tick 3620\neffect RECORD_PLAY 2256 at world 7 64 7 for Steve\n> move Steve 2 64 7\n"), out);
        // Once the player is outside both regions, 8000 ticks pass with no play.
        assertTrue(out.contains("> tick 8000\n[INFO]"), out);
    }

    @Test
    void withoutLoopMusicTheRecordPlaysOnlyOnEntering() throws IOException {
        data("RegionJukebox", "LoopMusic: false\n");
        String out = run(HALL, "join Steve world -5 64 5", "as Steve rj set Hall 1", "move Steve 5 64 5", "tick 4000", "move Steve -5 64 5");
        // The 4000 ticks still hold one replay, matching the one-tick replay of the looping test,
        // and no more.
        assertTrue(out.contains("> move Steve 5 64 5\neffect RECORD_PLAY 2256 at world 5 64 5 for Steve\n"
                + "> tick 4000\neffect RECORD_PLAY 2256 at world 5 64 5 for Steve\n"
                + "> move Steve -5 64 5\neffect RECORD_PLAY 0 at world -5 64 5 for Steve\n"), out);
    }

    @Test
    void regionsOutliveARestart() {
        // There is no saved file yet, so New ArenaManager is logged. The region is set before any
        // region of that name is defined.
        String out = run("join Steve world 0 64 0", "as Steve rj set Hall 2");
        assertTrue(out.contains("New ArenaManager"), out);
        // This run reads the saved file, and the player hears record 2 as effect 2257 on entering
        // Hall.
        out = run(HALL, "join Alex world -5 64 5", "as Alex rj regionlist", "move Alex 5 64 5");
        assertTrue(out.contains("Found ArenaManager"), out);
        assertTrue(out.contains("[Alex] Hall\n> move Alex 5 64 5\neffect RECORD_PLAY 2257 at world 5 64 5 for Alex\n"), out);
    }

    @Test
    void anUnreadableSavedFileLeavesAnEmptyListThatIsSavedAgain() throws IOException {
        Files.createDirectories(Path.of("plugins", "RegionJukebox"));
        // Plain text in place of the saved regions, so reading the file fails.
        Files.writeString(Path.of("plugins", "RegionJukebox", "RegionManager"), "not saved regions");
        String out = run("rj regionlist", "rj set Hall 4");
        // The failure is logged as IOException Enable and the plug-in carries on with no regions.
        // A later set still works, and record 4 is Chirp.
        assertTrue(out.contains("IOException Enable\n> rj regionlist\n[CONSOLE] There are currently no regions with a jukebox enabled\n"
                + "> rj set Hall 4\n[CONSOLE] Jukebox set to Chirp for region Hall\n"), out);
        // The next run finds the rewritten file, so the set was saved over the unreadable one.
        out = run("rj regionlist");
        assertTrue(out.contains("Found ArenaManager\n> rj regionlist\n[CONSOLE] Regions with a jukebox currently enabled:\n[CONSOLE] Hall\n"), out);
    }
}
