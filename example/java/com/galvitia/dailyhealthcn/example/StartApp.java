package com.galvitia.dailyhealthcn.example;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric builds MyApplication and MainActivity from the manifest, then the script
 * named by -Dscript plays the Dart side. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        DartHost host = new DartHost();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            if (!line.isBlank() && !line.startsWith("#")) {
                host.print("> " + line);
                host.run(line);
            }
        }
    }
}
