package com.misalia.app.common.ui;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.UiModel;

/**
 * The model of a panel over a list binding: the binding's items, one of them chosen.
 *
 * @param <T> the type of the items.
 */
public class ListPanelModel<T> extends PanelModel<T> {

    public ListPanelModel(UiModel owner, ListBinding<T> list) {
        super(owner, list);
    }

    public ListPanelModel(UiModel owner, ListBinding<T> list, Condition condition) {
        super(owner, list, condition);
    }
}
