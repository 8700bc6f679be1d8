package com.misalia.app.swing.contributor;

import com.misalia.app.common.binding.ActionBinding;
import com.misalia.framework.ui.action.Action2;

import javax.swing.event.ListSelectionEvent;

/**
 * Reacts to a final selection change in its ThirdStatusTable. It clears the selection history,
 * builds the model's third-row action for the selected row together with a restorer, and runs that
 * action through an ActionBinding on the owner's frame.
 */
class ThirdTableSelectionHandler extends GuardedSelectionListener {

    final ThirdStatusTable table;
    final ContributorPanel2 owner6;

    ThirdTableSelectionHandler(ContributorPanel2 owner, ThirdStatusTable table) {
        super(owner);
        this.owner6 = owner;
        this.table = table;
    }

    @Override
    public void onSelectionChanged(ListSelectionEvent e) {
        // Intermediate events during a drag are skipped, so the action runs once per completed
        // selection.
        if (e.getValueIsAdjusting()) {
            return;
        }
        owner6.uiModel.getSelectionState().flushHistory();
        // JTable returns -1 when no row is selected, and -1 is passed to the model as it is.
        final int selectedRowId = table.getSelectedRow();
        ThirdSelectionRestorer restorer = new ThirdSelectionRestorer(this);
        Action2 action =
                owner6.uiModel.createThirdRowAction(selectedRowId, restorer);

        new ActionBinding(owner6.frame, action).execute();
    }
}
