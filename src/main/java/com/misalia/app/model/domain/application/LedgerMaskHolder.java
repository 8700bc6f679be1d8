package com.misalia.app.model.domain.application;

/**
 * The ledger mask of an application: its expression, taken for editing and stored again.
 */
public class LedgerMaskHolder {

    private final com.misalia.app.domain.core.ledger.LedgerMask mask;

    LedgerMaskHolder(com.misalia.app.domain.core.ledger.LedgerMask mask) {
        this.mask = mask;
    }

    /** The mask expression, or null when none is set. */
    public String getMask() {
        return mask.getExpressionText();
    }

    public LedgerMask edit() {
        return new LedgerMask(mask.createSnapshot());
    }

    /** Stores the edited mask; forced, issues that only warn are ignored. */
    public void update(LedgerMask edited, boolean force) {
        mask.restore(edited.snapshot, force);
    }
}
