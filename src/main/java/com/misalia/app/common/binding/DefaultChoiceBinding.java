package com.misalia.app.common.binding;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.ChoiceProperty;

/**
 * A choice over a selection model, changed while its owner is editable (or the condition holds).
 *
 * @param <T> the type of the items.
 */
public class DefaultChoiceBinding<T> extends ChoiceProperty<T> {

    public DefaultChoiceBinding(UiModel owner, SingleSelectionListModel source) {
        super(owner, source);
    }

    public DefaultChoiceBinding(UiModel owner, SingleSelectionListModel source, Condition condition) {
        super(owner, source, condition);
    }
}
