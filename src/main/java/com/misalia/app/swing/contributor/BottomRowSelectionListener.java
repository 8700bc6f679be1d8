/*
 * Turns a settled selection in the enabling table into a model call. The model gets the selected
 * index and a SelectLastRowTask that can later re-apply the model's enabling row to this
 * listener's table. It returns a UiAction, which is wrapped with the view's action host and run at
 * once.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.UiAction;
import com.misalia.app.common.view.WrappedAction;

import javax.swing.event.ListSelectionEvent;

class BottomRowSelectionListener extends ReentrantSelectionListener {

    final ContributorView outer;
    final EnablingContributorTable table;

    BottomRowSelectionListener(ContributorView outer,
            EnablingContributorTable table) {
        super(outer);
        this.outer = outer;
        this.table = table;
    }

    @Override
    public void onSelectionChanged(ListSelectionEvent e) {

        // Events fired mid-change are ignored, so one gesture leads to one model call.
        if (e.getValueIsAdjusting()) {
            return;
        }

        int index = table.getSelectedRow();
        UiAction innerAction = outer.model.selectEnablingRow(index,
                new SelectLastRowTask(this));
        // The model's action is run only through this wrapper, never on its own.
        UiAction outerAction = new WrappedAction(outer.actionHost, innerAction);
        outerAction.execute();

    }

}
