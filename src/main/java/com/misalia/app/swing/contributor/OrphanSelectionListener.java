/*
 * Reacts to settled selection changes of the item table. It passes the selected row to the model
 * together with an OrphanSelectionRestorer, then runs the action the model returns, bound to the
 * frame. The base class skips any event raised while another is being handled.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.FrameBoundAction;

import javax.swing.event.ListSelectionEvent;

class OrphanSelectionListener extends GuardedSelectionListener {
    OrphanSelectionListener(ContributorEditorPanel owner, ItemTable table) {
        super(owner);
        this.owner3 = owner;
        this.table = table;
    }

    @Override
    public void handleSelection(ListSelectionEvent event) {
        if (event.getValueIsAdjusting())
            return;
        int row = table.getSelectedRow();
        ButtonAction restorer = owner3.model.selectItemRow(row, new OrphanSelectionRestorer(this));
        new FrameBoundAction(owner3.frame, restorer).perform();
    }

    final ItemTable table;
    final ContributorEditorPanel owner3;
}
