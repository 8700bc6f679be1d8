package com.misalia.app.data.tree.model;

import com.misalia.app.api.core.ledger.DimensionChange;
import com.misalia.app.common.dimension.Dimension2;
import com.misalia.app.common.model.tree.EditableTree;
import com.misalia.app.common.model.tree.MemberTree;

/**
 * What a tree editor has loaded of its item: the item, its definition as the server gave it, the
 * editable dimension that the definition holds and the dimension's member tree.
 */
public final class TreeEditorState {

    private final TreeItem item;

    private final DimensionChange definition;

    private final MemberTree tree;

    /**
     * @param item the item loaded
     * @param definition its definition, which is parsed here
     */
    public TreeEditorState(TreeItem item, DimensionChange definition) {
        this.item = item;
        this.definition = definition;
        definition.load();
        this.tree = new MemberTree(definition.getDraft());
    }

    public TreeItem getItem() {
        return this.item;
    }

    public DimensionChange getDefinition() {
        return this.definition;
    }

    /** The dimension being edited. */
    public Dimension2 getDimension() {
        return this.definition.getDraft();
    }

    public EditableTree getTree() {
        return this.tree;
    }
}
