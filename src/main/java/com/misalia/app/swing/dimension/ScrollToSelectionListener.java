/*
 * Scrolls the owner's member tree so that the newly selected lead path is visible. When the
 * selection is cleared, the path is null and JTree.scrollPathToVisible does nothing.
 */
package com.misalia.app.swing.dimension;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class ScrollToSelectionListener implements TreeSelectionListener {

    final MemberTreePanel owner;

    ScrollToSelectionListener(MemberTreePanel owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(TreeSelectionEvent evt) {
        owner.tree.scrollPathToVisible(evt.getNewLeadSelectionPath());
    }
}
