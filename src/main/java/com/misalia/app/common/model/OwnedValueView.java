package com.misalia.app.common.model;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.ListSelection;

/**
 * The selection in a list model, owned by a model: editable while the owner is (and the condition
 * holds, where one is given). See {@link ListSelection}.
 *
 * @param <T> the type of the items.
 */
public class OwnedValueView<T> extends ListSelection<T> implements ValueView<T> {

    public OwnedValueView(UiModel owner, SingleSelectionListModel list) {
        super(owner, list);
    }

    public OwnedValueView(UiModel owner, SingleSelectionListModel list, Condition condition) {
        super(owner, list, condition);
    }
}
