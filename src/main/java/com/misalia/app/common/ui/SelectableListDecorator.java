package com.misalia.app.common.ui;

import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.model.SelectableList;

/**
 * A selectable list that hands every call on to the list it wraps, so a model can give out the
 * list under its own type while the wrapped one keeps the items and the selection (the base of the
 * other models that hand every call on to a list).
 *
 * @param <T> the type of the items
 */
public class SelectableListDecorator<T> implements SelectableList<T>, ForwardingSelectionModel<T> {

    private final SingleSelectionListModel<T> list;

    public SelectableListDecorator(SingleSelectionListModel<T> list) {
        this.list = list;
    }

    @Override
    public SingleSelectionListModel<T> getWrappedList() {
        return list;
    }
}
