package com.misalia.app.swing.contributor;

import com.misalia.app.common.binding.ActionBinding;
import com.misalia.framework.ui.action.Action2;

import javax.swing.event.ListSelectionEvent;

/**
 * Reacts to a final selection change in its SecondStatusTable. It clears the selection history,
 * builds the model's first-row action for the selected row together with a restorer, and runs that
 * action through an ActionBinding on the owner's frame.
 */
class FirstTableSelectionHandler extends GuardedSelectionListener {

    final SecondStatusTable table;
    final ContributorPanel2 owner4;

    FirstTableSelectionHandler(ContributorPanel2 owner, SecondStatusTable table) {
        super(owner);
        this.owner4 = owner;
        this.table = table;
    }

    @Override
    public void onSelectionChanged(ListSelectionEvent e) {
        // Intermediate events during a drag are skipped, so the action runs once per completed
        // selection.
        if (e.getValueIsAdjusting()) {
            return;
        }
        owner4.uiModel.getSelectionState().flushHistory();
        // JTable returns -1 when no row is selected. That value is passed to the model as it is.
        final int selectedRowId = table.getSelectedRow();

        // The restorer lets the action reselect the row that the model keeps, for example when the
        // change does not go through.
        FirstSelectionRestorer restorer = new FirstSelectionRestorer(this);
        Action2 action =
                owner4.uiModel.createFirstRowAction(selectedRowId, restorer);

        new ActionBinding(owner4.frame, action).execute();
    }
}
