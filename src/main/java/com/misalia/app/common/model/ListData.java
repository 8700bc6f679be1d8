package com.misalia.app.common.model;

import com.misalia.app.common.list.UiModel;

import java.util.List;

/**
 * The items of a list with the one selected; the listener is told of each selection.
 *
 * @param <T> the type of the items
 */
public class ListData<T> extends ListModelAdapter<T> {

    public ListData(UiModel model, List list, T selection, SelectionListener<T> selectionListener) {
        super(model, list, selection, selectionListener);
    }
}
