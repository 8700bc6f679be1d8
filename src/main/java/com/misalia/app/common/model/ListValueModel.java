package com.misalia.app.common.model;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;

/**
 * The selected item of a list that its owner keeps (the process types, revisions or definitions
 * of the process views): a {@link ListSelectionHelper} over the list model, editable while the
 * owner is (and the condition, where one is given, holds).
 */
public class ListValueModel<T> extends ListSelectionHelper<T> implements RowSource<T>, ValueModel<T> {

    public ListValueModel(UiModel owner, SingleSelectionListModel list) {
        super(owner, list);
    }

    public ListValueModel(UiModel owner, SingleSelectionListModel list, Condition condition) {
        super(owner, list, condition);
    }

    /** The selected item, or null: the value that the views bind. */
    @Override
    public T getValue() {
        return getSelection();
    }

    @Override
    public void setValue(T value) {
        setSelection(value);
    }

    /** The selected item, or null ({@link #getSelectedItem()}). */
    public T getSelectedValue() {
        return getSelectedItem();
    }
}
