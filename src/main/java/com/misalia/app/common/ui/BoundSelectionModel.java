package com.misalia.app.common.ui;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;

/**
 * A combo box's model over a {@link BoundList}: it shows the list's items and selection, and is
 * enabled while its model is editable (the base of the other combo box models that bind a list).
 */
public class BoundSelectionModel<T> extends ListSelectionHelper<T> implements ForwardingSelectionModel<T> {

    private final SingleSelectionListModel<T> list;

    public BoundSelectionModel(UiModel owner, BoundList<T> list) {
        this(owner, list, null);
    }

    /**
     * @param enabled the condition under which the model is enabled; null: while the owner is editable
     */
    protected BoundSelectionModel(UiModel owner, SingleSelectionListModel<T> list, Condition enabled) {
        super(owner, list, enabled);
        this.list = list;
    }

    @Override
    public SingleSelectionListModel<T> getWrappedList() {
        return list;
    }

    // ListSelectionHelper's own are protected: the selection model's are public.

    @Override
    public int getSelectedIndex() {
        return list.getSelectedIndex();
    }

    @Override
    public void setSelectedIndex(int index) {
        list.setSelectedIndex(index);
    }
}
