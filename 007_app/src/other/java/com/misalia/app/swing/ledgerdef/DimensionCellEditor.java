/*
 * Cell editor for the Base column of LedgerConfigPanel, built from that panel's frame, model and
 * locale context plus the dimensions row source; when the value changes it moves the shared
 * model's selection to that row.
 */
package com.misalia.app.swing.ledgerdef;

import com.misalia.app.common.binding.RowSource;
import com.misalia.app.common.mlgadgets.MlCellEditor;

class DimensionCellEditor extends MlCellEditor {
    final LedgerConfigPanel owner;

    DimensionCellEditor(LedgerConfigPanel owner,
                        RowSource dimensionsTable) {
        super(owner.owner, owner.model, dimensionsTable, owner.ledger);
        this.owner = owner;
    }

    @Override
    public void onValueChanged(final int selectedRow) {
        this.owner.model.selectRow(selectedRow);
    }
}
