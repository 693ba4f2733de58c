package org.bukkit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * For the parts' tests, which run in target/: starts the stand-in server on the part in classes/ (loaded by its
 * plugin.yml, as from its jar), feeds it console lines and gives back what it printed.
 */
public final class StandIn {

    private StandIn() {
    }

    /** Empties plugins/; then writes yaml as plugins/NAME/config.yml, unless it is null. */
    public static void data(String plugin, String yaml) throws IOException {
        if (Files.exists(Path.of("plugins"))) {
            try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
                files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
            }
        }
        if (yaml != null) {
            Files.createDirectories(Path.of("plugins", plugin));
            Files.writeString(Path.of("plugins", plugin, "config.yml"), yaml);
        }
    }

    public static String run(String... lines) {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        System.setOut(new PrintStream(printed, true));
        try {
            Server.main(new String[] { "classes" });
        } catch (IOException e) {
            throw new AssertionError(e);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString();
    }
}
