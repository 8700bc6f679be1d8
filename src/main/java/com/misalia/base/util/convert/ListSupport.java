package com.misalia.base.util.convert;

import java.util.List;

/**
 * Helpers for the lists that the dialogs offer.
 */
public final class ListSupport {

    private ListSupport() {
    }

    /** The first element of the list; null for a null or empty list. */
    public static <T> T first(final List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
