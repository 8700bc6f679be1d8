package com.misalia.basis.message;

import java.util.Collection;

/**
 * Helpers for lists of messages and details.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** Whether the list holds anything. */
    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }
}
