/*
 * Runnable that TreeDialog posts through SwingUtilities.invokeLater to select the start path in
 * the dialog's tree again and then move focus to the search panel's search field.
 */
package com.misalia.app.common.mlgadgets;

import javax.swing.tree.TreePath;

class SelectPathTask
    implements Runnable
{
    final TreePath startPath;
    final SearchPanel searchPanel;
    final TreeDialog dialog;

    SelectPathTask(TreeDialog dialog, TreePath treepath, SearchPanel searchpanel) {
        this.dialog = dialog;
        startPath = treepath;
        searchPanel = searchpanel;
    }

    @Override
    public void run() {
        dialog.tree.setSelectionPath(startPath);
        searchPanel.focusSearchField();
    }
}
