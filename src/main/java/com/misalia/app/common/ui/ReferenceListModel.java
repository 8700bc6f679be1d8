package com.misalia.app.common.ui;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.SelectableListModel;

import java.util.List;

/**
 * The references (labeled keys) to choose from, with the one chosen: a {@link SelectableListModel}
 * of the reference choosers.
 */
public class ReferenceListModel<T> extends SelectableListModel<T> {

    public ReferenceListModel(List list) {
        super(list);
    }

    public ReferenceListModel(UiModel owner, List list, T selection) {
        super(owner, list, selection);
    }
}
