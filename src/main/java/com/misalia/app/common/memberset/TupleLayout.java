package com.misalia.app.common.memberset;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.basis.label.Label;

/**
 * Builds tuples over a fixed, sorted list of dimension labels from the member labels in the same
 * order.
 */
public final class TupleLayout {
    private final Label[] dimAliases;

    public TupleLayout(Label[] dimAliases) {
        this.dimAliases = dimAliases.clone();
    }

    /**
     * The member labels are copied, so the caller may reuse its array for the next tuple.
     */
    public LabelList createTuple(Label[] memberAliases) {
        return SortedTuple.create(this.dimAliases, memberAliases);
    }
}
