package com.misalia.app.swing.contributor;

import com.misalia.app.common.view.Task;
import com.misalia.app.common.view.WaitCursorTask;

import javax.swing.event.ListSelectionEvent;

class OrphanSelectionListener extends GuardedSelectionListener {
    OrphanSelectionListener(ContributorEditor owner, OrphanTable table) {
        super(owner);
        this.owner3 = owner;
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
        Task restorer = owner3.model.selectOrphan(row, new OrphanSelectionRestorer(this));
        ((Task) new WaitCursorTask(owner3.window, restorer)).execute();
    }

    final OrphanTable table;
    final ContributorEditor owner3;
}
