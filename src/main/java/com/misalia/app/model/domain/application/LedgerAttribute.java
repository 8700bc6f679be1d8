package com.misalia.app.model.domain.application;

import java.util.List;

import com.misalia.app.api.core.model.LedgerItem;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

/**
 * How a ledger uses one dimension of the application: whether it is used and the base dimension
 * it takes its values from.
 */
public class LedgerAttribute implements Labeled {

    private final LedgerItem item;

    private final List<Dimension> candidates;

    LedgerAttribute(LedgerItem item, List<Dimension> candidates) {
        this.item = item;
        this.candidates = candidates;
    }

    @Override
    public Label label() {
        return item.label();
    }

    /** A read-only item: the ledger keeps it as it is. */
    public boolean isMandatory() {
        return item.isIgnored();
    }

    /** An item of a removed dimension: the ledger keeps it as it is. */
    public boolean isLocked() {
        return item.isRemoved();
    }

    public boolean isUsed() {
        return item.isUsed();
    }

    public void setUsed(boolean used) {
        item.setUsed(used);
    }

    public boolean hasBaseDimension() {
        return item.requiresBaseDimension();
    }

    public Labeled getBaseDimension() {
        return item.getBaseDimension();
    }

    public void setBaseDimension(Labeled dimension) {
        item.setBaseDimension(dimension == null ? null : ((Dimension) dimension).item);
    }

    /** The dimensions of the application. */
    public List<Dimension> getBaseDimensionCandidates() {
        return candidates;
    }
}
