package com.misalia.app.common.binding;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.app.common.model.SelectionListener;

import java.util.List;

/**
 * The items of a list or combo box with the selected one, telling a listener of each choice: a
 * {@link SelectionListModel} of the number format editor.
 *
 * @param <T> the type of the items
 */
public class ListSelectionModel<T> extends SelectionListModel<T> {

    public ListSelectionModel(UiModel model, List<T> items, T selection, SelectionListener<T> listener) {
        super(model, items, selection, listener);
    }
}
