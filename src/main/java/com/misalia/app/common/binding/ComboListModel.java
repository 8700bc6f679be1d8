package com.misalia.app.common.binding;

import java.util.List;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.SelectionListener;

/**
 * The items of a combo box with one selected; the listener is told each selection: a
 * {@link ChoiceListModel}, as the editors' list sources make it.
 *
 * @param <T> the type of the items.
 */
public class ComboListModel<T> extends ChoiceListModel<T> {

    public ComboListModel(List list) {
        super(list);
    }

    public ComboListModel(UiModel model, List list, T selection) {
        super(model, list, selection);
    }

    public ComboListModel(UiModel model, List list, T selection, SelectionListener<T> selectionListener) {
        super(model, list, selection, selectionListener);
    }
}
