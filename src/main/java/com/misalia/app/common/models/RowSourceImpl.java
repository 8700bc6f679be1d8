package com.misalia.app.common.models;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.ListValueModel;

/**
 * The selection of a rows model, which may be changed while the owner is editable: a
 * {@link ListValueModel} of the translation table editors.
 *
 * @param <T> the type of the items.
 */
public class RowSourceImpl<T> extends ListValueModel<T> {

    public RowSourceImpl(UiModel owner, RowsModel<T> rows) {
        super(owner, rows);
    }
}
