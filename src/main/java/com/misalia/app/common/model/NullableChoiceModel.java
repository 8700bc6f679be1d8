package com.misalia.app.common.model;

import com.misalia.app.common.list.NoneOptionListModel;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.ui.ChoiceModel;

/**
 * The choices of another choice model with a "none" entry first, so that the user can choose
 * nothing: a {@link NoneOptionListModel} as a {@link ChoiceModel}.
 */
public class NullableChoiceModel<T> extends NoneOptionListModel<T> implements ChoiceModel<T> {

    public NullableChoiceModel(SingleSelectionListModel<T> choices) {
        super(choices);
    }

    public NullableChoiceModel(SingleSelectionListModel<T> choices, Object noneOption) {
        super(choices, noneOption);
    }
}
