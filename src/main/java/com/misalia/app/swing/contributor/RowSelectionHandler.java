/*
 * Handles a settled main-table selection by asking the model to select that row, which returns an
 * action that runs through a frame-bound wrapper. The model also gets a task that copies its main
 * row back into the table.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.FrameBoundAction;

import javax.swing.event.ListSelectionEvent;

class RowSelectionHandler
    extends RowSelectionHandlerBase
{
    final MainTable table;
    RowSelectionHandler( ContributorEditorPanel owner,
        MainTable table
    ) {
        super( owner);
        this.table = table;
    }
    @Override public void handleSelection( ListSelectionEvent e) {
        // Adjusting events are skipped, so a drag across rows commits once, when the selection
        // settles.
        if ( !e.getValueIsAdjusting() ) {
            int selectedRow = table.getSelectedRow();
            ButtonAction committer =
                owner.model.selectMainRow(
                    selectedRow,
                    new SelectRowTask2( this)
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
