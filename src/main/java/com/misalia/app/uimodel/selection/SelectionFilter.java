package com.misalia.app.uimodel.selection;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Decides which selections a page or a navigator item stands for.
 */
public interface SelectionFilter<E> {

    boolean accepts(E selection);

    /** The selection to make when the filter's subject is chosen and no accepted one is current. */
    default E getDefault() {
        return null;
    }

    /** Accepts the given values; the first is the default. */
    @SafeVarargs
    static <E> SelectionFilter<E> anyOf(final E... values) {
        final List<E> accepted = Collections.unmodifiableList(Arrays.asList(values));
        return new SelectionFilter<E>() {
            @Override
            public boolean accepts(final E selection) {
                return accepted.contains(selection);
            }

            @Override
            public E getDefault() {
                return accepted.isEmpty() ? null : accepted.get(0);
            }
        };
    }
}
