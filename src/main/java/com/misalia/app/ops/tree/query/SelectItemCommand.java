package com.misalia.app.ops.tree.query;

import com.misalia.app.csvexport.RetrieveDimensionDefinition;
import com.misalia.app.data.tree.model.TreeDocument;
import com.misalia.app.data.tree.model.TreeItem;
import com.misalia.app.domain.core.ledger.DimensionId;

/**
 * Selects or deselects a tree editor's item. The selection is the client's own: the server keeps
 * none, so either way the command reads the item's definition as it is stored now
 * ({@link RetrieveDimensionDefinition}), which fails where the item is gone.
 */
public class SelectItemCommand extends RetrieveDimensionDefinition {
    private static final long serialVersionUID = 1L;

    /**
     * @param document the document that holds the item
     * @param item the item
     * @param selected whether it is selected or deselected; the server reads the item either way
     */
    public SelectItemCommand(final TreeDocument document, final TreeItem item, final boolean selected) {
        super(document.getApplicationId(), (DimensionId) item.getDimensionId(), null);
    }
}
