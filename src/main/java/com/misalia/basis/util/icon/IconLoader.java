package com.misalia.basis.util.icon;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.swing.ImageIcon;

/**
 * Loads the images and text templates that a class ships beside it. The resource of a class and a
 * name is the class's name as a path, a dot, then the name: Icons.class with "export.gif" gives
 * "com/misalia/app/swing/common/Icons.export.gif", resolved from the class loader's root.
 */
public class IconLoader {

    /** The image as an icon with the description; a missing image throws. */
    public static ImageIcon load(final Class<?> owner, final String name, final String description) {
        return new ImageIcon(find(owner, name), description);
    }

    public static ImageIcon loadIcon(final Class<?> owner, final String name, final String description) {
        return load(owner, name, description);
    }

    public static ImageIcon loadIconFromClass(final Class<?> owner, final String name, final String description) {
        return load(owner, name, description);
    }

    /** The text resource, read as UTF-8; a missing resource throws. */
    public static String loadText(final Class<?> owner, final String name) {
        try (InputStream in = find(owner, name).openStream()) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The text resource of the owner's class. */
    public static String readResource(final Object owner, final String name) {
        return loadText(owner.getClass(), name);
    }

    private static URL find(final Class<?> owner, final String name) {
        final String path = owner.getName().replace('.', '/') + "." + name;
        final URL url = owner.getClassLoader().getResource(path);
        if (url == null) {
            throw new IllegalArgumentException("Resource not found: \"" + path + "\".");
        }
        return url;
    }
}
