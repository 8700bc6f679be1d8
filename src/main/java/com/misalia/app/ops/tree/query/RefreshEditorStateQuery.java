package com.misalia.app.ops.tree.query;

import com.misalia.app.csvexport.RetrieveDimensionDefinition;
import com.misalia.app.data.tree.model.TreeEditorState;
import com.misalia.app.data.tree.model.TreeItem;
import com.misalia.app.domain.core.ledger.DimensionId;

/**
 * Loads the item of a tree editor's state again ({@link RetrieveDimensionDefinition}): the new
 * state holds the definition as it is stored now.
 */
public class RefreshEditorStateQuery extends RetrieveDimensionDefinition {
    private static final long serialVersionUID = 1L;

    private final TreeItem item;

    /**
     * @param state the state loaded before
     * @param initial whether the editor is being opened; the definition is read either way
     */
    public RefreshEditorStateQuery(final TreeEditorState state, final boolean initial) {
        super(state.getDefinition().getApplicationId(), (DimensionId) state.getDimensionId(), null);
        this.item = state.getLoadedItem();
    }

    public TreeEditorState getResult() {
        return new TreeEditorState(this.item, getDimensionDefinition());
    }
}
