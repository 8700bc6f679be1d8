package com.misalia.app.common.ui;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;

/**
 * The choice among a list's options, which the user may change only while the condition holds.
 */
public class OptionSelection<T> extends OwnedSelectionModel<T> {

    private final Condition condition;

    public OptionSelection(UiModel owner, SingleSelectionListModel source, Condition condition) {
        super(owner, source);
        this.condition = condition;
    }

    @Override
    public boolean isSelectable() {
        return null == condition ? super.isSelectable() : condition.evaluate();
    }
}
