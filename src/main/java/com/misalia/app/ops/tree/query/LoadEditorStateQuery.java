package com.misalia.app.ops.tree.query;

import com.misalia.app.csvexport.RetrieveDimensionDefinition;
import com.misalia.app.data.tree.model.TreeDocument;
import com.misalia.app.data.tree.model.TreeEditorState;
import com.misalia.app.data.tree.model.TreeItem;
import com.misalia.app.domain.core.ledger.DimensionId;

/**
 * Loads what a tree editor edits: {@link RetrieveDimensionDefinition},
 * for the dimension that the item is, in the application that the document is. The client holds
 * no metadata sections, so none are compared.
 */
public class LoadEditorStateQuery extends RetrieveDimensionDefinition {
    private static final long serialVersionUID = 1L;

    private final TreeItem item;

    public LoadEditorStateQuery(final TreeDocument document, final TreeItem item) {
        super(document.getApplicationId(), (DimensionId) item.getDimensionId(), null);
        this.item = item;
    }

    /** The item with its loaded definition, parsed into the dimension and its member tree. */
    public TreeEditorState getResult() {
        return new TreeEditorState(this.item, getDimensionDefinition());
    }
}
