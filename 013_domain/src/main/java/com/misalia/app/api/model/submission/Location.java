package com.misalia.app.api.model.submission;

import com.misalia.app.api.core.model.Criteria;

/**
 * Where a submission stands: the item (participant) it is with, and that item's role there.
 */
public final class Location {

    private final Criteria criteria;
    private final ItemState state;

    public Location(final Criteria criteria, final ItemState state) {
        this.criteria = criteria;
        this.state = state;
    }

    public Criteria getCriteria() {
        return criteria;
    }

    /** The item's role where the submission stands. */
    public ItemState getState() {
        return state;
    }

    @Override
    public String toString() {
        return state + ":" + criteria;
    }
}
