package com.misalia.core.util.io;

import com.misalia.basis.util.icon.IconLoader;

/**
 * Reads the text resources that stand beside a class (the script templates of the form gadgets'
 * tasks).
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    /** The text resource of the owner's class, read as UTF-8; a missing resource throws. */
    public static String readText(final Object owner, final String name) {
        return IconLoader.readResource(owner, name);
    }
}
