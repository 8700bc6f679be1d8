package com.misalia.app.data.tree.model;

import java.util.ArrayList;
import java.util.List;

import com.misalia.app.api.core.ledger.DimensionChange;
import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.common.dimension.Dimension2;
import com.misalia.app.common.model.tree.EditableTree;
import com.misalia.app.common.model.tree.MemberTree;
import com.misalia.basis.error.ErrorMessage;
import com.misalia.core.model.tree.ItemModel;

/**
 * What a tree editor has loaded of its item: the item, its definition as the server gave it, the
 * editable dimension that the definition holds and the dimension's member tree. As an item it is
 * the loaded one, whose errors are what the dimension's checks find in it as it is edited.
 */
public final class TreeEditorState implements TreeItem {

    private static final long serialVersionUID = 1L;

    private final TreeItem item;

    private final transient DimensionChange definition;

    private final transient MemberTree tree;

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

    /** The item loaded. */
    public TreeItem getLoadedItem() {
        return this.item;
    }

    @Override
    public OwnerDimensionId getDimensionId() {
        return this.item.getDimensionId();
    }

    @Override
    public String getName() {
        return this.item.getName();
    }

    @Override
    public String getTitle() {
        return this.item.getTitle();
    }

    /** The state itself: the loaded item with its errors. */
    @Override
    public TreeItem getItem() {
        return this;
    }

    /** What the dimension's checks find in the edited dimension. */
    @Override
    public List<ErrorMessage> getErrors() {
        return new ArrayList<ErrorMessage>(getDimension().validate());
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

    /** The item as a message names it (Validate's 001): its label. */
    @Override
    public String toString() {
        return getName();
    }

    /** The model of the loaded item, which is the state itself: the item with its errors. */
    public ItemModel<TreeItem> getItemModel() {
        return this::getItem;
    }
}
