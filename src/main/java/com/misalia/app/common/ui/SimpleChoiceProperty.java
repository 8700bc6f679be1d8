package com.misalia.app.common.ui;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;

/**
 * A {@link ChoiceProperty} over a selection model that its owner holds.
 *
 * @param <T> the type of the items.
 */
public class SimpleChoiceProperty<T> extends ChoiceProperty<T> {

    public SimpleChoiceProperty(UiModel owner, SingleSelectionListModel source) {
        super(owner, source);
    }

    public SimpleChoiceProperty(UiModel owner, SingleSelectionListModel source, Condition condition) {
        super(owner, source, condition);
    }
}
