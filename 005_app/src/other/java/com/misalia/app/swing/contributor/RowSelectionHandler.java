/*
 * Forwards the final row selection of a ContributorTable to the view's model as its contributor
 * row. Unlike the other selection listeners here, it calls the model directly, with no wrapping
 * action and no follow-up task.
 */
package com.misalia.app.swing.contributor;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RowSelectionHandler implements ListSelectionListener {

    final ContributorView outer;
    final ContributorTable table;

    RowSelectionHandler(ContributorView outer, ContributorTable table) {
        this.outer = outer;
        this.table = table;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Events fired while a selection is still changing are skipped, so the model sees only the
        // settled row.
        if (e.getValueIsAdjusting()) {
            return;
        }
        // This is the view index, -1 when nothing is selected, and it is passed to the model
        // unchanged.
        int index = table.getSelectedRow();
        outer.model.selectContributorRow(index);
    }

}
