package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.DimensionType;

//Title: LedgerBindingKey
class LedgerBindingKey {

    final com.misalia.app.common.dimension.model.DimensionType dimension;

    final com.misalia.app.common.dimension.model.SummaryType summary;

    final boolean skipAllowed;

    final boolean skipFlagged;

    /**
     * Creates a new instance.
     *
     * @param dim         Dimension type.
     * @param sv          Summary mode.
     * @param skipAllowed First flag.
     * @param skipFlagged Second flag.
     */
    public LedgerBindingKey(com.misalia.app.common.dimension.model.DimensionType dim,
            com.misalia.app.common.dimension.model.SummaryType sv,
            boolean skipAllowed, boolean skipFlagged) {
        this.dimension = dim;
        this.summary = sv;
        this.skipAllowed = skipAllowed;
        this.skipFlagged = skipFlagged;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LedgerBindingKey)) {
            return false;
        }
        LedgerBindingKey other = (LedgerBindingKey) o;
        if (skipAllowed != other.skipAllowed) {
            return false;
        }
        if (skipFlagged != other.skipFlagged) {
            return false;
        }
        // dimension and summary must be non-null, since equals and hashCode dereference both.
        if (!summary.equals(other.summary)) {
            return false;
        }
        return dimension.equals(other.dimension);
    }

    @Override
    public int hashCode() {
        // Dimension and summary mode enter by ordinal and the flags as 0 or 1. For example,
        // ordinals 1 and 0 with skipAllowed true and skipFlagged false give 29 * (29 * 29 + 1) = 24418.
        return 29 * (29 * (29 * dimension.ordinal() + summary.ordinal())
                + (skipAllowed ? 1 : 0)) + (skipFlagged ? 1 : 0);
    }

}
