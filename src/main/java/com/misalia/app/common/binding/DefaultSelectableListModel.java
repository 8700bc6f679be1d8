package com.misalia.app.common.binding;

import java.util.List;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.common.model.SelectionListener;

/**
 * The items of a list with one selected, made from a list: a {@link SelectableListModel} under the
 * name its callers use.
 *
 * @param <T> the type of the items.
 */
public class DefaultSelectableListModel<T> extends SelectableListModel<T> {

    public DefaultSelectableListModel(List list) {
        super(list);
    }

    public DefaultSelectableListModel(UiModel model, List list, T selection) {
        super(model, list, selection);
    }

    public DefaultSelectableListModel(UiModel model, List list, T selection,
            SelectionListener<T> selectionListener) {
        super(model, list, selection, selectionListener);
    }
}
