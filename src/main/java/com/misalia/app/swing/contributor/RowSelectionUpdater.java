/*
 * Writes the column table's settled selection straight into the model, without the dirty-flag
 * guard or a commit action.
 */
package com.misalia.app.swing.contributor;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RowSelectionUpdater
    implements ListSelectionListener
{
    final ContributorEditorPanel owner;
    final ColumnTable table;
    RowSelectionUpdater(
        ContributorEditorPanel owner, ColumnTable table
    ) {
        this.owner = owner;
        this.table = table;
    }
    @Override public void valueChanged( ListSelectionEvent e) {
        if ( !e.getValueIsAdjusting() ) {
            // JTable reports -1 when no row is selected, and that value is passed on unchanged.
            int selectedRow = table.getSelectedRow();
            owner.model.setSelectedColumnRow( selectedRow);
        }
    }
}
