/*
 * Handles row selection in the editor's StateTable once the selection settles: it asks the model
 * for a row action for the selected row, then runs that action wrapped with the editor's frame.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.action.FrameButtonAction;

import javax.swing.event.ListSelectionEvent;

class RowSelectionListener extends RowSelectionHandlerBase {
    final StateTable table;
    final ContributorEditorPanel editor;

    RowSelectionListener(ContributorEditorPanel editor, StateTable table) {
        super(editor);
        this.editor = editor;
        this.table = table;
    }

    @Override
    public void handleSelection(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
            // The selection is still changing.
            return;
        }
        // getSelectedRow returns -1 when no row is selected, and that value goes to rowAction
        // unchanged.
        int selectedRow = this.table.getSelectedRow();
        // SelectRowTask is the callback handed to rowAction; it puts the table selection back on
        // the model's current row.
        ButtonAction action = this.editor.model.rowAction(selectedRow, new SelectRowTask(this));
        ((ButtonAction) new FrameButtonAction(this.editor.frame, action)).execute();
    }
}
