package util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileTextReader {

    /**
     * The whole file as UTF-8 text, or null when it can't be read.
     */
    public static String readText(File file) {
        try {
            // Reads the whole file into memory. Files and toPath need API 26 on Android. Invalid
            // UTF-8 bytes become U+FFFD.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
