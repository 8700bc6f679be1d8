package com.misalia.app.common.index;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An immutable index from each key to its value, such as a route's submitters to their submittees.
 *
 * @param <K> the type of both the keys and the values
 */
public final class ValueIndex<K> implements Serializable {

    private final Map<K, K> values;

    /**
     * The entries are copied, so later changes to the given map do not show through.
     */
    public ValueIndex(final Map<K, K> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }
}
