package com.misalia.basis.util.convert;

import com.misalia.basis.util.collection.ListUtil;

import java.util.List;

/**
 * Helpers for lists offered for selection.
 */
public final class ListFormatters {

    private ListFormatters() {
    }

    /**
     * @param list the offered entries
     * @return the entry that starts selected: the first one, {@code null} for an empty list
     */
    public static <T> T forList(List<T> list) {
        return ListUtil.first(list);
    }
}
