package com.misalia.app.domain.ledger.model;

import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.api.core.model.LedgerItem;
import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.impl.core.model.LedgerItemUpdate;
import com.misalia.basis.core.model.ValueItem;
import com.misalia.basis.model.types.Reference;

import java.util.ArrayList;
import java.util.List;

/**
 * One dimension of a ledger definition as the editor's table shows it: the dimension, whether it
 * is mandatory (a read-only dimension, always in the ledger), whether the ledger uses it and, for
 * a ledger based on another, the base ledger's dimension it takes its data from.
 */
public class DimensionUsage {

    private final DimensionDetails owner;

    final LedgerItemUpdate item;

    protected DimensionUsage(DimensionDetails owner, LedgerItem item) {
        this.owner = owner;
        this.item = (LedgerItemUpdate) item;
    }

    public Reference getDimension() {
        return item.getDimension().getReference();
    }

    public Boolean getMandatory() {
        return item.isIgnored();
    }

    /** A mandatory dimension's use cannot be changed. */
    public boolean isRequired() {
        return item.isIgnored();
    }

    public Boolean getUsed() {
        return item.isUsed();
    }

    public void setUsed(Boolean used) {
        item.setUsed(used);
        if (!used) {
            item.setBaseDimension(null);
        }
    }

    /** The base dimension can be chosen for a used dimension of a ledger based on another. */
    public boolean isBaseEditable() {
        return item.requiresBaseDimension() && item.isUsed();
    }

    public ValueItem getBase() {
        LineItem base = item.getBaseDimension();
        return base == null ? null : base.getReference();
    }

    /** Takes the dimension of the definition that the reference names; null clears it. */
    public void setBase(Reference base) {
        item.setBaseDimension(base == null ? null : owner.findDimension(base.getValue()));
    }

    /** The base ledger's dimensions this one may take its data from. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getBaseOptions() {
        List options = new ArrayList<>();
        for (LedgerItem other : owner.getDefinition().getItems()) {
            if (item.getTargets().contains(other.getDimension().getOwner())) {
                options.add(other.getDimension().getReference());
            }
        }
        return options;
    }
}
