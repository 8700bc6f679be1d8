package com.misalia.app.common.binding;

import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;

/**
 * A selection property over a list model: the choice is the list's selected item, and it may be
 * made while the owner is editable and the subclass's {@link #canEdit()} holds.
 */
public abstract class ListSelectionProperty<T> extends ListSelectionHelper<T> implements SelectionProperty<T> {

    private final UiModel owner;

    protected ListSelectionProperty(UiModel owner, SingleSelectionListModel list) {
        super(owner, list);
        this.owner = owner;
    }

    /** Whether the list's selection may be changed now (the list binding's enabled check). */
    @Override
    public boolean isMultiple() {
        return owner.isEditable() && canEdit();
    }
}
