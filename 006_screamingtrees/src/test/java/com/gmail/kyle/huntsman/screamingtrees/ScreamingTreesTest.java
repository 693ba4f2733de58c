/*
 * Tests break a log in a PLAINS world and in a FOREST world and look for the scream sound and a
 * "<Tree>" chat line. Both appear before the drop, as the handler runs before the block breaks.
 * Each breakLogs call writes its config first.
 */
package com.gmail.kyle.huntsman.screamingtrees;

import static org.bukkit.StandIn.data;
import static org.bukkit.StandIn.run;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** Runs the part as the stand-in server loads it, on console lines, and reads what it prints. */
class ScreamingTreesTest {

    /**
     * Both chances are 100, with two messages to choose from.
     */
    private static final String SURE = "TreeScream:\n  Chance: 100\nTreeSpeak:\n  Chance: 100\n  Messages:\n  - Ouch!\n  - Stop it!\n";

    /** Logs at 1 64 0 in "world" (PLAINS) and in "Woods" (FOREST), broken by a player in each. */
    private static String breakLogs(String config) throws IOException {
        data("ScreamingTrees", config);
        return run("world Woods FOREST", "block world 1 64 0 17", "block Woods 1 64 0 17", "join Steve world 0 64 0",
                "join Ann Woods 0 64 0", "break Steve 1 64 0", "break Ann 1 64 0");
    }

    @Test
    void breakingALogMakesTheTreeScreamAndSpeakByTheirChances() throws IOException {
        String out = breakLogs(SURE);
        assertTrue(out.contains("> break Steve 1 64 0\nsound GHAST_SCREAM at world 1 64 0\n[Steve] <Tree> "), out);
        // Either message may be chosen.
        assertTrue(out.contains("<Tree> Ouch!\ndrop LOG at world 1 64 0") || out.contains("<Tree> Stop it!\ndrop LOG at world 1 64 0"), out);

        // Replacing 100 with 0 sets both chances to zero.
        out = breakLogs(SURE.replace("100", "0"));
        assertFalse(out.contains("GHAST_SCREAM") || out.contains("<Tree>"), out);

        // Allowed false under TreeScream turns off only the scream, and speaking still rolls at
        // 100.
        out = breakLogs(SURE.replace("TreeScream:\n", "TreeScream:\n  Allowed: false\n"));
        assertFalse(out.contains("GHAST_SCREAM"), out);
        assertTrue(out.contains("[Steve] <Tree> "), out);
    }

    @Test
    void onlyListedWorldsAndBiomesAnyCaseWhenNotAllAreAllowed() throws IOException {
        // WOODS matches the world Woods regardless of case, while the log in world just drops.
        String out = breakLogs(SURE + "Worlds:\n  AllWorlds: false\n  Worlds:\n  - WOODS\n");
        assertTrue(out.contains("> break Steve 1 64 0\ndrop LOG"), out);
        assertTrue(out.contains("> break Ann 1 64 0\nsound GHAST_SCREAM at Woods 1 64 0\n[Ann] <Tree> "), out);

        // forest matches the biome FOREST regardless of case.
        out = breakLogs(SURE + "Biomes:\n  AllBiomes: false\n  Biomes:\n  - forest\n");
        assertTrue(out.contains("> break Steve 1 64 0\ndrop LOG"), out);
        assertTrue(out.contains("> break Ann 1 64 0\nsound GHAST_SCREAM at Woods 1 64 0\n[Ann] <Tree> "), out);
    }

    @Test
    void breakingABlockThatIsNoLogOnlyBreaksIt() throws IOException {
        data("ScreamingTrees", SURE);
        String out = run("block world 2 64 0 1", "join Steve world 0 64 0", "break Steve 2 64 0");
        // Block id 1 drops STONE with nothing printed before it.
        assertTrue(out.contains("> break Steve 2 64 0\ndrop STONE at world 2 64 0\nblock world 2 64 0 AIR\n[INFO]"), out);
    }

    @Test
    void startWritesTheDefaults() throws IOException {
        data("ScreamingTrees", null);
        run("stop");
        String saved = Files.readString(Path.of("plugins", "ScreamingTrees", "config.yml"));
        // By default speaking is allowed at 50 percent with its first message listed, and all
        // worlds and biomes are allowed.
        assertTrue(saved.contains("TreeSpeak:\n  Allowed: true\n  Chance: 50\n  Messages:\n  - Did you just swing your axe at me?!\n"), saved);
        assertTrue(saved.contains("Worlds:\n  AllWorlds: true\n") && saved.contains("Biomes:\n  AllBiomes: true\n"), saved);
    }
}
