/*
 * Tree selection listener that scrolls the dialog's tree so that each new lead selection path is
 * visible.
 */
package com.misalia.app.common.mlgadgets;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeScrollListener
    implements TreeSelectionListener
{
    final TreeDialog dialog;

    TreeScrollListener(TreeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        dialog.tree.scrollPathToVisible(e.getNewLeadSelectionPath());
    }
}
