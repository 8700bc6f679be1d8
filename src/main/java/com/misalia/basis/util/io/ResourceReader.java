package com.misalia.basis.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads resources from the class path.
 */
public final class ResourceReader {

    private ResourceReader() {
    }

    /**
     * @return the UTF-8 text of the resource, or null if the loader has no such resource.
     */
    public static String readText(final ClassLoader loader, final String name) throws IOException {
        try (InputStream in = loader.getResourceAsStream(name)) {
            if (in == null) {
                return null;
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
