package com.misalia.app.common.binding;

import com.misalia.app.common.list.UiModel;

import java.util.List;

/**
 * The choices of a combo box that a {@link ChoiceSource} builds, with the one that is chosen now.
 */
public class RecordListModel<T> extends ChoiceListModel<T> {

    public RecordListModel(UiModel owner, List<T> choices, T selection) {
        super(owner, choices, selection);
    }
}
