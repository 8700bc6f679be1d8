package com.misalia.app.api.core.model;

/**
 * One line item of a ledger definition's editable form: whether the ledger uses it and, for a
 * ledger with a base ledger, the base ledger's line item it takes its values from.
 */
public interface LedgerItem extends com.misalia.basis.label.Labeled {

    LineItem getDimension();

    /** The label of the item's line item. */
    @Override
    default com.misalia.basis.label.Label label() {
        return getDimension().label();
    }

    boolean isUsed();

    void setUsed(boolean used);

    /** Null when the item has no base dimension. */
    LineItem getBaseDimension();

    void setBaseDimension(LineItem baseDimension);

    /** A read-only item is left as it is when the definition is updated. */
    boolean isIgnored();

    boolean isRemoved();

    /** True for a used item that must name a base dimension (a borrowed dimension of a ledger with a base ledger). */
    boolean requiresBaseDimension();
}
