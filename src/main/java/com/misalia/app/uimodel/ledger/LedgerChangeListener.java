/*
 * Handles a ledger dropdown selection by turning the chosen LedgerChoice into a key, storing it as
 * the document's ledger key and firing a change on the owner.
 */
package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.model.ChoiceListener;

class LedgerChangeListener implements ChoiceListener<com.misalia.lib.report.model.LedgerChoice> {
    final ColumnConfigModel owner;

    LedgerChangeListener(ColumnConfigModel owner) {
        this.owner = owner;
    }

    public void onSelected(int i, com.misalia.lib.report.model.LedgerChoice choice) {
        this.owner.document.setLedgerKey(com.misalia.lib.report.model.ReportKey.fromChoice(choice));
        this.owner.fireChanged();
    }

    /**
     * This is the untyped ChoiceListener entry point; it casts the value and delegates to
     * onSelected.
     */
    @Override
    public void selected(int i, Object value) {
        this.onSelected(i, (com.misalia.lib.report.model.LedgerChoice) value);
    }
}
