package com.misalia.app.common.binding;

import java.util.List;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.app.common.model.SelectionListener;

/**
 * The items of a list binding's list with one selected; the listener is told each selection. A
 * model made from the items alone belongs to no model and tells nobody.
 */
public class BindingListModel<T> extends SelectionListModel<T> {

    public BindingListModel(List list) {
        super(list);
    }

    public BindingListModel(UiModel model, List list, T selection, SelectionListener<T> selectionListener) {
        super(model, list, selection, selectionListener);
    }
}
