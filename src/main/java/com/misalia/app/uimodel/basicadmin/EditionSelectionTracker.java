package com.misalia.app.uimodel.basicadmin;

import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.app.common.list.SelectableTreeModel;
import com.misalia.app.common.list.SelectionPathListener;
import com.misalia.app.common.ui.SelectionHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.tree.TreePath;

/**
 * The edition tree of a {@link LedgerEditionPanel} with its selection, as the tree view binds it.
 * Selecting a path makes its last node the panel's selected edition when that node is a
 * {@link LedgerEditionDescriptor}, and clears the selected edition otherwise; the path itself is
 * kept either way.
 */
class EditionSelectionTracker implements SelectionHandler<Object>, SelectableTreeModel {
    final LedgerEditionPanel owner;

    private final List<SelectionPathListener> listeners = new CopyOnWriteArrayList<>();

    EditionSelectionTracker(final LedgerEditionPanel model) {
        owner = model;
    }

    @Override
    public ObservableTreeModel getTreeModel() {
        return owner.treeModelHolder;
    }

    @Override
    public TreePath getSelectionPath() {
        return owner.selectedPath;
    }

    @Override
    public void setSelectionPath(final TreePath path) {
        owner.selectedPath = path;

        if (path != null && path.getLastPathComponent() instanceof LedgerEditionDescriptor) {
            owner.selectedEdition = (LedgerEditionDescriptor) path.getLastPathComponent();
        } else {
            owner.selectedEdition = null;
        }

        for (final SelectionPathListener listener : listeners) {
            listener.onPathSelected(path);
        }

        owner.fireChanged();
    }

    @Override
    public void addSelectionListener(final SelectionPathListener listener) {
        listeners.add(listener);
    }

    /**
     * A list's selection: the item is the selected path or node (null when the selection is
     * cleared). A node alone becomes a path of that node.
     */
    @Override
    public void selected(final int index, final Object item) {
        if (item == null) {
            setSelectionPath(null);
        } else if (item instanceof TreePath) {
            setSelectionPath((TreePath) item);
        } else {
            setSelectionPath(new TreePath(item));
        }
    }
}
