package com.misalia.app.common.ui;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;

/**
 * The {@link ChoiceState} of a selection model: changed while the condition holds, or without one
 * while the owner is editable.
 *
 * @param <T> the type of the items.
 */
public class DefaultChoiceState<T> extends ChoiceProperty<T> {

    public DefaultChoiceState(UiModel owner, SingleSelectionListModel source) {
        super(owner, source);
    }

    public DefaultChoiceState(UiModel owner, SingleSelectionListModel source, Condition condition) {
        super(owner, source, condition);
    }
}
