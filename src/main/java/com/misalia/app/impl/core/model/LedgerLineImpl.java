/*
 * Mutable, serializable ledger line whose status id and page are fixed at construction, with the
 * enabled flag, line type, column mask and revision set afterwards; whether the line is new
 * depends on the status id alone.
 */
package com.misalia.app.impl.core.model;

import com.misalia.app.api.core.model.LedgerLine;
import com.misalia.basis.label.LabeledValue;

import java.io.Serializable;

/**
 * A ledger line that remembers the id of the stored entry it was built from; a line without one
 * is new.
 */
public class LedgerLineImpl implements LedgerLine, Serializable {

    /**
     * A null status id marks the line as new, so passing null to the constructor builds a line
     * that isNew reports as new for its whole life.
     */
    private final Serializable statusId;
    private final LabeledValue page;
    private boolean enabled;
    private LabeledValue lineType;
    private LabeledValue columnMask;
    /**
     * Defaults to 0, and enabled to false, until their setters run.
     */
    private int revision;

    public LedgerLineImpl(Serializable statusId, LabeledValue page) {
        this.statusId = statusId;
        this.page = page;
    }

    public Serializable getStatusId() {
        return statusId;
    }

    @Override
    public boolean isNew() {
        return statusId == null;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public LabeledValue getPage() {
        return page;
    }

    @Override
    public LabeledValue getLineType() {
        return lineType;
    }

    public void setLineType(LabeledValue lineType) {
        this.lineType = lineType;
    }

    @Override
    public LabeledValue getColumnMask() {
        return columnMask;
    }

    public void setColumnMask(LabeledValue columnMask) {
        this.columnMask = columnMask;
    }

    @Override
    public int getRevision() {
        return revision;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }
}
