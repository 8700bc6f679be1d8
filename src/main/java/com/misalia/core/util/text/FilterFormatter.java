package com.misalia.core.util.text;

import com.misalia.basis.model.choice.AppFilter;

/**
 * The text of a filter as it is kept: its normal form (labels are normalized when they are
 * made), null for none.
 */
public final class FilterFormatter {

    private FilterFormatter() {
    }

    public static String normalize(AppFilter filter) {
        return null == filter ? null : filter.toString();
    }
}
