/*
 * Holds one immutable workflow item: a value item, its license key source, the action taken, a
 * date-time and a text label, each returned unchanged by its getter.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.ledger.model.LicenseKey;
import com.misalia.basis.kernel.data.DateTimeValue;
import com.misalia.basis.kernel.data.ValueItem;

import java.io.Serializable;

public final class ItemDescriptor implements Serializable {

    /**
     * Two parameters are stored under other names: expires becomes column and detail becomes
     * label, so getColumn and getLabel return them.
     */
    public ItemDescriptor(ValueItem descriptor,
                          LicenseKey source,
                          ActionType actionType,
                          DateTimeValue expires,
                          String detail) {
        this.descriptor = descriptor;
        this.source = source;
        this.action = actionType;
        this.column = expires;
        this.label = detail;
    }

    public ValueItem getDescriptor() {
        return this.descriptor;
    }

    public LicenseKey getSource() {
        return this.source;
    }

    public ActionType getAction() {
        return this.action;
    }

    public DateTimeValue getColumn() {
        return this.column;
    }

    public String getLabel() {
        return this.label;
    }

    private final ValueItem descriptor;

    private final LicenseKey source;

    private final ActionType action;

    private final DateTimeValue column;

    private final String label;
}
