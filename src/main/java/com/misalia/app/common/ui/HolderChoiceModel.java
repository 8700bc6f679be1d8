package com.misalia.app.common.ui;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.UiModel;

/**
 * The choice in the list that a {@link ListModelHolder} holds, as a combo box binds it: the
 * holder's items and selected item, enabled while the condition holds.
 *
 * @param <T> the items
 */
public class HolderChoiceModel<T> extends BoundSelectionModel<T> implements ChoiceModel<T> {

    /** A choice that is enabled whenever its owner is. */
    public HolderChoiceModel(UiModel owner, ListModelHolder<T> holder) {
        this(owner, holder, null);
    }

    public HolderChoiceModel(UiModel owner, ListModelHolder<T> holder, Condition enabled) {
        super(owner, holder, enabled);
    }
}
