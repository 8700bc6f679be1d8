package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.catalog.tree.CatalogNode;
import com.misalia.app.common.model.SelectionListener;

/**
 * Makes the member chosen in the member list the selected one, with no tree path.
 */
final class ListSelectionCallbacks implements SelectionListener<CatalogNode> {

    final ListSource owner;

    ListSelectionCallbacks(final ListSource owner) {
        this.owner = owner;
    }

    @Override
    public void selected(final int index, final CatalogNode item) {
        this.owner.owner.owner.setSelectedNode(item);
    }
}
