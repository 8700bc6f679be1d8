package com.misalia.app.common.filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The entries of a map that are set: those whose value is neither null nor false.
 */
public class EntryFilter {

    private final Map<?, ?> entries;

    public EntryFilter(final Map<?, ?> entries) {
        this.entries = entries;
    }

    /** The keys of the set entries, in the map's order. */
    public List<Object> getEntries() {
        final List<Object> set = new ArrayList<>();
        if (entries != null) {
            for (final Map.Entry<?, ?> entry : entries.entrySet()) {
                if (entry.getValue() != null && !Boolean.FALSE.equals(entry.getValue())) {
                    set.add(entry.getKey());
                }
            }
        }
        return set;
    }
}
