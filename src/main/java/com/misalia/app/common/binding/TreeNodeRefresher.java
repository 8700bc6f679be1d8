package com.misalia.app.common.binding;

import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.basis.localization.source.ChangeListener2;

import java.lang.ref.WeakReference;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

// Refreshes the displayed nodes of a tree.
final class TreeNodeRefresher implements ChangeListener2 {

    // Weak reference to the tree to allow GC if the tree is removed.
    private final WeakReference<JTree> treeRef;

    // Weak reference to the model to avoid strong coupling.
    private final WeakReference<ObservableTreeModel> modelRef;

    // Creates a refresher for the given tree and model.
    public TreeNodeRefresher(JTree tree, ObservableTreeModel model) {
        // Both references are weak, so this listener does not keep a closed tree or its model
        // reachable; if either is collected, refreshes do nothing.
        treeRef = new WeakReference<>(tree);
        modelRef = new WeakReference<>(model);
    }

    // Handles change notification and triggers a UI refresh.
    @Override
    public void refresh2() {
        refresh();
    }

    // Returns true if the tree reference is still reachable (not GC'd).
    public boolean isAlive() {
        // Only the tree is checked; a live tree whose model was collected still reports alive but
        // refreshes nothing.
        return treeRef.get() != null;
    }

    // Performs a full refresh of the tree if references are still valid.
    private void refresh() {
        JTree tree = treeRef.get();
        if (null == tree) {
            return;
        }

        ObservableTreeModel model = modelRef.get();
        if (null == model) {
            return;
        }

        // Recursively refreshes the tree starting at the root.
        refreshTree(tree, model, new TreePath(model.getRoot()));
    }

    // Recursively refreshes a subtree if it is expanded.
    private static void refreshTree(JTree tree, ObservableTreeModel model, TreePath path) {
        // Notify the UI that this node has changed.
        fireNodesChanged(model, path);

        // Leaf nodes have no children to refresh.
        if (model.getChildCount(path.getLastPathComponent()) == 0) {
            return;
        }

        // Ignore subtree if this node is not expanded.
        if (!tree.isExpanded(path)) {
            return;
        }

        // Recursively refresh all child nodes.
        Object node = path.getLastPathComponent();
        // The expansion check above keeps collapsed subtrees from being walked, so the work
        // follows the visible nodes, starting with the root.
        int childCount = model.getChildCount(node);
        for (int index = 0; index < childCount; index++) {
            refreshTree(tree, model, path.pathByAddingChild(model.getChild(node, index)));
        }
    }

    // Fires TreeModelEvents to notify listeners of node changes.
    private static void fireNodesChanged(ObservableTreeModel model, TreePath path) {
        for (TreeModelListener listener : model.getTreeModelListeners()) {
            // One event per listener, naming the node by its path with no child indices.
            listener.treeNodesChanged(new TreeModelEvent(model, path));
        }
    }
}
