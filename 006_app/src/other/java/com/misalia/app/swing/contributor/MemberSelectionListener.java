package com.misalia.app.swing.contributor;

import com.misalia.app.common.view.Task;
import com.misalia.app.common.view.WaitCursorTask;

import javax.swing.event.ListSelectionEvent;

class MemberSelectionListener extends GuardedSelectionListener {
    MemberSelectionListener(ContributorEditor owner, MemberTable table) {
        super(owner);
        this.owner2 = owner;
        this.table = table;
    }

    @Override
    public void handleSelection(ListSelectionEvent event) {
        // Intermediate events of a drag or multi-step change are skipped, so only the settled
        // selection starts a model update.
        if (event.getValueIsAdjusting())
            return;
        // getSelectedRow() returns -1 when nothing is selected, and that value goes to the model
        // unchanged.
        int row = table.getSelectedRow();
        Task restorer = owner2.model.selectMember(row, new MemberSelectionRestorer(this));
        ((Task) new WaitCursorTask(owner2.window, restorer)).execute();
    }

    final MemberTable table;
    final ContributorEditor owner2;
}
