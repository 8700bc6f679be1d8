/*
 * Handles a settled item-table selection by asking the model to select that item row. The
 * frame-bound wrapper then performs the returned action, and the model receives a task that copies
 * its item row back into the table.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.FrameBoundAction;

import javax.swing.event.ListSelectionEvent;

class SecondRowSelectionHandler
    extends RowSelectionHandlerBase
{
    final ItemTable table;
    SecondRowSelectionHandler( ContributorEditorPanel owner,
        ItemTable table
    ) {
        super( owner);
        this.table = table;
    }
    @Override public void handleSelection( ListSelectionEvent e) {
        if ( !e.getValueIsAdjusting() ) {
            int selectedRow = table.getSelectedRow();
            // The model decides whether the new row is accepted. The task passed in lets it
            // restore the table to the model's item row.
            ButtonAction committer =
                owner.model.selectItemRow(
                    selectedRow,
                    new SelectSecondRowTask( this)
                );
            FrameBoundAction communicator =
                new FrameBoundAction(
                    owner.frame,
                    committer
                );
            communicator.perform();
        }
    }
}
