package com.misalia.app.common.binding;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.ListModelAdapter;

import java.util.List;

/**
 * A list model over a list, with an item selected at first (a {@link ListModelAdapter} of the
 * Manager's dialogs).
 */
public class ListModelImpl<T> extends ListModelAdapter<T> {

    public ListModelImpl(UiModel model, List list, T selection) {
        super(model, list, selection);
    }
}
