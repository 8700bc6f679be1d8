package com.misalia.app.swing.contributor;

import com.misalia.app.common.binding.ActionBinding;
import com.misalia.framework.ui.action.Action2;

import javax.swing.event.ListSelectionEvent;

/**
 * Reacts to a final selection change in its FourthStatusTable. It clears the selection history,
 * builds the model's second-row action for the selected row together with a restorer, and runs
 * that action through an ActionBinding on the owner's frame.
 */
class SecondTableSelectionHandler extends GuardedSelectionListener {

    final FourthStatusTable table;
    final ContributorPanel2 owner5;

    SecondTableSelectionHandler(ContributorPanel2 owner, FourthStatusTable table) {
        super(owner);
        this.owner5 = owner;
        this.table = table;
    }

    @Override
    public void onSelectionChanged(ListSelectionEvent e) {
        // Intermediate events during a drag are skipped, so the action runs once per completed
        // selection.
        if (e.getValueIsAdjusting()) {
            return;
        }
        // The history is flushed before the row is read and the action is built.
        owner5.uiModel.getSelectionState().flushHistory();
        // JTable returns -1 when no row is selected, and -1 is passed to the model as it is.
        final int selectedRowId = table.getSelectedRow();

        SecondSelectionRestorer restorer = new SecondSelectionRestorer(this);
        Action2 action =
                owner5.uiModel.createSecondRowAction(selectedRowId, restorer);

        new ActionBinding(owner5.frame, action).execute();
    }
}
