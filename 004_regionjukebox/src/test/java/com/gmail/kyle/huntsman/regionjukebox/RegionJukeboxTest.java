/*
 * In this version a region must be defined before /rj set accepts it. Set takes a record number or
 * sound name, the block id of the speakers, a loop flag and, for a sound, a length in seconds, and
 * region names are shown in upper case. Entering plays at every block of the speaker id inside the
 * region, its edge included, rather than at the player. Regions are saved under Regions in
 * config.yml and survive a restart.
 */
package com.gmail.kyle.huntsman.regionjukebox;

import static org.bukkit.StandIn.data;
import static org.bukkit.StandIn.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs the part as the stand-in server loads it, on console lines, and reads what it prints. */
class RegionJukeboxTest {

    /** Region HALL (0 0 to 10 10) with speakers of id 25 inside and on its edge, a block of id 84 inside, and one 25 outside. */
    private static final String WORLD = "region world Hall 60 70 0 0 10 0 10 10 0 10\n"
        + "block world 2 64 2 25\n"
        + "block world 10 64 10 25\n"
        + "block world 5 64 5 84\n"
        + "block world 20 64 20 25\n"
        + "join Steve world -5 64 5";

    @BeforeEach
    void freshDataFolder() throws IOException {
        data("RegionJukebox", null);
    }

    /**
     * Counts occurrences by splitting, with part read as a regular expression, so a dot matches
     * any character. The limit -1 keeps trailing empty pieces: "a-b-" split on "-" gives three
     * pieces, so 2, where the default limit would drop the last piece and give 1.
     */
    private static int count(String text, String part) {
        return text.split(part, -1).length - 1;
    }

    @Test
    void setShowsARecordOrASoundWithTheRegionsSettings() {
        // hall is shown as HALL. A record shows a SoundLength anyway, 348 seconds for record 3.
        // custom.song is not a number, so it is taken as a sound with speaker 84 and a length of
        // 90.
        String out = run(WORLD, "as Steve rj set hall 3 25 true", "as Steve rj set Hall custom.song 84 true 90");
        assertTrue(out.contains("[Steve] Jukebox settings for region: HALL:\n[Steve]   Record: Blocks\n[Steve]   SpeakerID: 25\n"
                + "[Steve]   Loop: true\n[Steve]   SoundLength: 348 seconds\n"), out);
        assertTrue(out.contains("[Steve]   Sound: custom.song\n[Steve]   SpeakerID: 84\n[Steve]   Loop: true\n[Steve]   SoundLength: 90 seconds\n"), out);
    }

    @Test
    void setRefusesEachBadArgument() {
        // Each line breaks one rule: console sender, too few arguments, undefined region,
        // non-numeric speaker, bad loop flag, sound without length, non-numeric length.
        String out = run(WORLD, "rj set Hall 3 25 true", "as Steve rj set Hall 3 25", "as Steve rj set Nowhere 3 25 true",
                "as Steve rj set Hall 3 note true", "as Steve rj set Hall 3 25 maybe", "as Steve rj set Hall song 25 true",
                "as Steve rj set Hall song 25 true long", "as Steve rj regionlist");
        // The console refusal starts with an empty line.
        assertTrue(out.contains("> rj set Hall 3 25 true\n[CONSOLE] \n[CONSOLE] You must be a player to use this command\n"), out);
        assertTrue(out.contains("[Steve] Usage: /rj set <RegionName> <RecordNumber or SoundName> <SpeakerID> <Loop> [SoundLength]"), out);
        assertTrue(out.contains("[Steve] <RegionName>: Region NOWHERE does not exist"), out);
        assertTrue(out.contains("[Steve] <SpeakerID>: Must be a number representing a block id"), out);
        assertTrue(out.contains("[Steve] <Loop>: Must be either true or false"), out);
        assertTrue(out.contains("[Steve] [SoundLength]: Must be set if using <SoundName>"), out);
        assertTrue(out.contains("[Steve] [SoundLength]: Must be a number measured in seconds"), out);
        // None of the refused sets stored a region.
        assertTrue(out.contains("[Steve] There are currently no regions with a jukebox"), out);
    }

    @Test
    void removeWithItsRefusalsAndRegionList() {
        String out = run(WORLD, "as Steve rj set Hall 1 25 false", "as Steve rj regionlist", "rj remove Hall", "as Steve rj remove",
                "as Steve rj remove Nowhere", "as Steve rj remove hall", "as Steve rj regionlist");
        assertTrue(out.contains("[Steve] Regions with a jukebox:\n[Steve]   - HALL\n"), out);
        assertTrue(out.contains("> rj remove Hall\n[CONSOLE] \n[CONSOLE] You must be a player to use this command\n"), out);
        assertTrue(out.contains("[Steve] Usage: /rj remove <RegionName>"), out);
        assertTrue(out.contains("[Steve] <RegionName>: Region NOWHERE does not exist"), out);
        // hall matches HALL, and an empty line comes before the empty-list message.
        assertTrue(out.contains("[Steve] Jukebox was removed from region: HALL\n> as Steve rj regionlist\n[Steve] \n"
                + "[Steve] There are currently no regions with a jukebox\n"), out);
    }

    @Test
    void hintHelpRecordListReloadAndRefusal() {
        String out = run(WORLD, "as Steve rj", "as Steve rj help", "as Steve rj recordlist", "as Steve rj reload", "deop Steve", "as Steve rj");
        assertTrue(out.contains("[Steve] Type /rj help for a list of commands"), out);
        assertTrue(out.contains("[Steve] /rj set: Sets a region's jukebox music"), out);
        // "1:" is followed by two spaces and "12:" by one, so the record names line up.
        assertTrue(out.contains("[Steve] 1:  13\n") && out.contains("[Steve] 12: Wait\n"), out);
        assertTrue(out.contains("[Steve] RegionJukebox config reloaded!"), out);
        // The refusal goes to the server log.
        assertTrue(out.contains("> as Steve rj\n[INFO] [RegionJukebox] Steve does not have permission to perform this command!\n"), out);
    }

    @Test
    void enteringPlaysAtEverySpeakerInsideLoopingEachLengthAndLeavingStopsThem() {
        // Hall plays record 3 looped at speaker id 25, first with looping on and later record 1
        // with looping off.
        String out = run(WORLD, "as Steve rj set Hall 3 25 true", "move Steve 5 64 5", "tick 1", "tick 6959", "tick 1", "move Steve -5 64 5",
                "tick 7000", "as Steve rj set Hall 1 25 false", "move Steve 5 64 5", "tick 7000");
        String played = out.substring(out.indexOf("> move Steve 5 64 5"), out.indexOf("> move Steve -5 64 5"));
        // Four plays: one on entering and one on the loop, each at the two speakers inside. The
        // tick right after entering adds none here.
        assertEquals(4, count(played, "effect RECORD_PLAY 2258"), played);
        // The edge block 10 64 10 counts as inside. The id 25 at 20 64 20 lies outside and the
        // block of id 84 is no speaker, so neither plays.
        assertEquals(2, count(played, "2258 at world 2 64 2 for Steve"), played);
        assertEquals(2, count(played, "2258 at world 10 64 10 for Steve"), played);
        // 348 seconds at 20 ticks each is 6960 ticks, which is 1 plus 6959, so the loop plays
        // exactly on that tick.
        assertTrue(played.contains("> tick 6959\n> tick 1\neffect"), played);
        String left = out.substring(out.indexOf("> move Steve -5 64 5"), out.indexOf("> as Steve rj set Hall 1"));
        assertTrue(left.contains("effect RECORD_PLAY 0 at world 2 64 2") && left.contains("effect RECORD_PLAY 0 at world 10 64 10"), left);
        // Leaving sends 0 once to each speaker, and the 7000 ticks after it add no effect.
        assertEquals(2, count(left, "effect"), left);
        // With looping off, 7000 ticks after entering give just one play per speaker.
        assertEquals(2, count(out.substring(out.indexOf("> as Steve rj set Hall 1")), "effect RECORD_PLAY 2256"), out);
    }

    @Test
    void aSoundIsNotStartedAgainBeforeItsLengthHasPassed() {
        // A length of 10 seconds is 200 ticks.
        String out = run(WORLD, "as Steve rj set Hall custom.song 25 true 10", "move Steve 5 64 5", "tick 1", "move Steve -5 64 5", "tick 100",
                "move Steve 5 64 5", "tick 1", "move Steve -5 64 5", "tick 100", "move Steve 5 64 5", "tick 1");
        // Two visits play the sound, each at two speakers.
        assertEquals(4, count(out, "sound custom.song at world"), out);
        assertEquals(4, count(out, "for Steve pitch 1.0\n"), out);
        // The second visit comes about 101 ticks after the first play, short of 200, so it is
        // silent.
        assertTrue(out.contains("> move Steve -5 64 5\n> tick 100\n> move Steve 5 64 5\n> tick 1\n> move Steve -5 64 5\n"), out);
        // The third visit, about 202 ticks in, plays on the tick after entering.
        assertEquals(2, count(out.substring(out.lastIndexOf("> tick 1")), "sound custom.song at world"), out);
    }

    @Test
    void regionsAreKeptInConfigAcrossARestartWhereTheOldKeyGoesAndAutoUpdateRuns() throws IOException {
        // The old CheckForUpdates key, set in the config before start.
        data("RegionJukebox", "CheckForUpdates: true\n");
        String out = run(WORLD, "as Steve rj set Hall 2 25 false");
        assertTrue(out.contains("Updater stand-in: DEFAULT update check for project id 50965"), out);
        String saved = Files.readString(Path.of("plugins", "RegionJukebox", "config.yml"));
        // CheckForUpdates is gone from the saved file and AutoUpdate true stands in its place.
        assertFalse(saved.contains("CheckForUpdates"), saved);
        // Regions are saved under their upper-case name, with Mode 0 for this record.
        assertTrue(saved.contains("AutoUpdate: true\nRegions:\n  HALL:\n    Mode: 0\n    RecordNumber: 2\n    SpeakerID: 25\n"), saved);

        out = run(WORLD, "move Steve 5 64 5", "tick 1");
        // A new run reads HALL back from config: record 2 (2257) plays once per speaker, as
        // looping is off.
        assertEquals(2, count(out, "effect RECORD_PLAY 2257"), out);
    }
}
