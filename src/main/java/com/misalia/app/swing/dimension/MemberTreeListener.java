package com.misalia.app.swing.dimension;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Member tree selection listener: scrolls the newly selected member into view.
 */
class MemberTreeListener implements TreeSelectionListener {

    final DimensionMemberPanel panel;

    MemberTreeListener(DimensionMemberPanel panel) {
        this.panel = panel;
    }

    @Override
    public void valueChanged(TreeSelectionEvent event) {
        // A cleared selection has no lead path; scrollPathToVisible ignores null.
        panel.tree.scrollPathToVisible(event.getNewLeadSelectionPath());
    }
}
