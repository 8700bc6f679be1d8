package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.binding.ValueBinding;

/**
 * The ledger that a report's ledger section shows, read from and written to its settings.
 */
class LedgerValueBinding extends ValueBinding<com.misalia.lib.report.model.ReportBase> {

    final LedgerFormModel owner;

    LedgerValueBinding(LedgerFormModel owner) {
        this.owner = owner;
    }

    @Override
    public com.misalia.lib.report.model.ReportBase read() {
        return this.owner.getLedger();
    }

    @Override
    public void setValue(com.misalia.lib.report.model.ReportBase ledger) {
        this.owner.applyLedger(ledger);
    }

    @Override
    public boolean isEditable() {
        return this.owner.isEnabled();
    }
}
