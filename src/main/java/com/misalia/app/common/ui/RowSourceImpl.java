package com.misalia.app.common.ui;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.ListValueModel;

/**
 * The selection of an item source, which may be changed while the owner is editable: a
 * {@link ListValueModel} of the process and translation editors.
 *
 * @param <T> the type of the items.
 */
public class RowSourceImpl<T> extends ListValueModel<T> {

    public RowSourceImpl(UiModel owner, ItemSource<T> items) {
        super(owner, items);
    }
}
