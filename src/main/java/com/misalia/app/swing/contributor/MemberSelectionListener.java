/*
 * Reacts to settled selection changes of the main table. It passes the selected row to the model
 * together with a MemberSelectionRestorer, then runs the action the model returns, bound to the
 * frame. The base class skips any event raised while another is being handled.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.FrameBoundAction;

import javax.swing.event.ListSelectionEvent;

class MemberSelectionListener extends GuardedSelectionListener {
    MemberSelectionListener(ContributorEditorPanel owner, MainTable table) {
        super(owner);
        this.owner2 = owner;
        this.table = table;
    }

    @Override
    public void handleSelection(ListSelectionEvent event) {
        if (event.getValueIsAdjusting())
            return;
        int row = table.getSelectedRow();
        ButtonAction restorer = owner2.model.selectMainRow(row, new MemberSelectionRestorer(this));
        new FrameBoundAction(owner2.frame, restorer).perform();
    }

    final MainTable table;
    final ContributorEditorPanel owner2;
}
