package com.misalia.app.common.ui;

import java.util.List;

import com.misalia.app.common.list.ListBackedModel;
import com.misalia.app.common.list.UiModel;

/**
 * The items of a list with one selected, attached to the model that owns them (see
 * {@link ListBackedModel}).
 */
public class OwnedSelectionModel<T> extends ListBackedModel<T> implements SelectionModel<T> {

    public OwnedSelectionModel(UiModel owner, List list) {
        super(owner, list, null);
    }

    public OwnedSelectionModel(UiModel owner, List list, T selection) {
        super(owner, list, selection);
    }
}
