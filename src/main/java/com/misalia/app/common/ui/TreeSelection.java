package com.misalia.app.common.ui;

import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.app.common.list.SelectableTreeModel;
import com.misalia.app.common.list.SelectionPathListener;

import javax.swing.tree.TreePath;

/**
 * The selected path of a tree that a model shows: a tree view shows the tree and follows and sets
 * the path. The view reads the path again whenever the model changes, so it registers no listener
 * here.
 */
public interface TreeSelection extends SelectableTreeModel {

    TreeContent getTree();

    /** Whether a path may be selected now. */
    boolean isSelectable();

    @Override
    TreePath getSelectionPath();

    @Override
    void setSelectionPath(TreePath path);

    /** The tree as a view binds it: the model's tree holder. */
    @Override
    default ObservableTreeModel getTreeModel() {
        return (ObservableTreeModel) getTree();
    }

    @Override
    default void addSelectionListener(SelectionPathListener listener) {
    }
}
