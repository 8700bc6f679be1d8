/*
 * Mutable, serializable state of one ledger line item: the fixed dimension it wraps, plus an
 * optional base dimension, the used, ignored, removed and requires-base flags and the set of
 * allowed targets, each changed through its own setter.
 */
package com.misalia.app.impl.core.model;

import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.api.core.model.LedgerItem;
import com.misalia.app.api.core.model.LineItem;

import java.io.Serializable;
import java.util.Collections;
import java.util.Set;

/**
 * One line item of a ledger definition's editable form.
 */
public class LedgerItemUpdate implements LedgerItem, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Final and set only by the constructor, so the wrapped dimension cannot be swapped after
     * creation; every other field can.
     */
    private final LineItem dimension;
    private boolean used;
    private LineItem baseDimension;
    private boolean ignored;
    private boolean removed;
    private boolean requiresBaseDimension;
    /**
     * Starts as the shared immutable empty set, so getTargets is not null before setTargets, but
     * adding to that default throws UnsupportedOperationException; setTargets stores the given set
     * itself.
     */
    private Set<OwnerDimensionId> targets = Collections.emptySet();

    public LedgerItemUpdate(LineItem dimension) {
        this.dimension = dimension;
    }

    @Override
    public LineItem getDimension() {
        return dimension;
    }

    @Override
    public boolean isUsed() {
        return used;
    }

    @Override
    public void setUsed(boolean used) {
        this.used = used;
    }

    @Override
    public LineItem getBaseDimension() {
        return baseDimension;
    }

    @Override
    public void setBaseDimension(LineItem baseDimension) {
        this.baseDimension = baseDimension;
    }

    /** The key of the base dimension, or null when there is none. */
    public OwnerDimensionId getBaseDimensionId() {
        // Reads the owner from the base dimension, so with no base dimension set the result is
        // null instead of a NullPointerException.
        return baseDimension == null ? null : baseDimension.getOwner();
    }

    @Override
    public boolean isIgnored() {
        return ignored;
    }

    public void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }

    @Override
    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    @Override
    public boolean requiresBaseDimension() {
        return requiresBaseDimension;
    }

    public void setRequiresBaseDimension(boolean requiresBaseDimension) {
        this.requiresBaseDimension = requiresBaseDimension;
    }

    /** The base ledger's line items this item may take as its base dimension. */
    public Set<OwnerDimensionId> getTargets() {
        return targets;
    }

    public void setTargets(Set<OwnerDimensionId> targets) {
        this.targets = targets;
    }
}
