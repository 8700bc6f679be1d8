package com.misalia.app.swing.contributor;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Forwards the final selected row of a FirstStatusTable to the UI model's selectRow. It skips
 * events that are still adjusting.
 */
class RowChangeListener implements ListSelectionListener {

    final FirstStatusTable table;
    final ContributorPanel2 owner;

    RowChangeListener(ContributorPanel2 owner, FirstStatusTable table) {
        this.owner = owner;
        this.table = table;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
            return;
        }
        // The value is -1 when the selection is empty, and the model receives it unchanged.
        final int selectedRowId = table.getSelectedRow();
        owner.uiModel.selectRow(selectedRowId);
    }
}
