/*
 * TreePathModel that exposes the wrapped ObservableTreeModel and keeps the current selection path,
 * forwarding each new selection to the linked LanguageSelectionModel once one has been set.
 */
package com.misalia.app.common.mlgadgets;

import javax.swing.tree.TreePath;

import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.app.common.list.TreePathModel;

class TreeDialogModel extends TreePathModel
{
    @Override
    public ObservableTreeModel getTreeModel() {
        return owner;
    }

    @Override
    public boolean hasSelection() {
        // Always true, even before any selection is applied, when getSelectionPath still returns
        // null.
        return true;
    }

    @Override
    public TreePath getSelectionPath() {
        return selectedPath;
    }

    @Override
    public void applySelection(TreePath selection) {
        selectedPath = selection;
        if (model != null)
            model.selectionChanged();
    }



    TreeDialogModel(ObservableTreeModel owner) {
        this.owner = owner;
    }

    /**
     * Set by TreeDialog.create after the dialog exists; null until then.
     */
    LanguageSelectionModel model;
    private final ObservableTreeModel owner;
    private TreePath selectedPath;
}
