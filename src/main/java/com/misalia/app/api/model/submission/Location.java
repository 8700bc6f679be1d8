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

    /**
     * The participant at this location.
     */
    public Criteria getActor() {
        return criteria;
    }

    /**
     * COMPLETED when no one is left to act: the last action's actor holds the submission as its
     * owner or as the submitted one.
     */
    public com.misalia.app.api.core.workflow.DecisionType getType() {
        return (state == ItemState.SUBMITTED || state == ItemState.OWNER)
            ? com.misalia.app.api.core.workflow.DecisionType.COMPLETED
            : com.misalia.app.api.core.workflow.DecisionType.PENDING;
    }

    @Override
    public String toString() {
        return state + ":" + criteria;
    }
}
