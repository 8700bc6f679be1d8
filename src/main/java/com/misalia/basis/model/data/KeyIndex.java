package com.misalia.basis.model.data;

import java.util.List;

import com.misalia.basis.kit.data.ValueRef;
import com.misalia.basis.model.value.Key;

/**
 * The key that an entry of a keyed list is looked up by (a package, a form): a label, which
 * {@link com.misalia.basis.label.Label} implements.
 */
public interface KeyIndex extends Key {

    /**
     * The position of the first keyed value of the list whose key matches, or -1. Entries that
     * are no keyed values (a list's header) never match but keep their position.
     */
    static int indexOf(final List<?> entries, final KeyIndex key) {
        if (entries == null || key == null)
            return -1;
        for (int i = 0; i < entries.size(); i++) {
            final Object entry = entries.get(i);
            if (entry instanceof ValueRef && ((ValueRef<?>) entry).getKey() != null
                    && ((ValueRef<?>) entry).getKey().matches(key))
                return i;
        }
        return -1;
    }
}
