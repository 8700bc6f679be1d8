/*
 * Supplies the selected-node holder of a TreeNodeSelector, reached through owner.owner. The
 * selection state's current source is the binding's dependency. Each holder built lists that
 * source's entries under single selection, shows them through an ItemTableModel and reports picks
 * to a NodeSelectionListener.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.binding.DependentBindingSource;
import com.misalia.app.common.binding.ListSelectionHolder;
import com.misalia.app.common.binding.SelectionHolder;
import com.misalia.app.common.binding.SelectionPolicy;
import com.misalia.app.common.model.TreeEntry;

/**
 * Creates the holder for the selected node, depending on the source of the
 * selection state.
 */
class SelectedNodeHolderFactory implements DependentBindingSource<TreeEntry> {

    final SelectedNodeFactory owner;

    SelectedNodeHolderFactory(SelectedNodeFactory owner) {
        this.owner = owner;
    }

    @Override
    public Object getDependency() {
        return owner.owner.selectionState.getSource();
    }

    @Override
    public SelectionHolder<TreeEntry> createHolder() {
        // The entries are read from the source at the moment the holder is built.
        return (SelectionHolder<TreeEntry>) new ListSelectionHolder(
                owner.owner,
                owner.owner.selectionState.getSource().getEntries(),
                SelectionPolicy.SINGLE,
                new ItemTableModel( owner.owner ), new NodeSelectionListener( this ) );
    }
}
