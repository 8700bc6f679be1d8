package com.misalia.app.common.ui;

import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;

/**
 * A choice of a model that may be changed while {@link #isEnabled()} holds: a subclass says when
 * (by default while the owner is editable). See {@link ChoiceProperty}.
 *
 * @param <T> the type of the items.
 */
public abstract class EnabledProperty<T> extends ChoiceProperty<T> {

    protected EnabledProperty(UiModel owner, SingleSelectionListModel rows) {
        super(owner, rows);
    }
}
