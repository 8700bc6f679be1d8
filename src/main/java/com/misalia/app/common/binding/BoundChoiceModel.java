package com.misalia.app.common.binding;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.BoundSelectionModel;
import com.misalia.app.common.ui.ChoiceModel;

/**
 * The choice in a selection list of a model, as a combo box binds it: the list's items and
 * selected item, enabled while the model is and, where one is given, while the condition holds.
 *
 * @param <T> the items
 */
public class BoundChoiceModel<T> extends BoundSelectionModel<T> implements ChoiceModel<T> {

    public BoundChoiceModel(UiModel owner, SelectionList<T> list) {
        super(owner, list, null);
    }

    public BoundChoiceModel(UiModel owner, SelectionList<T> list, Condition enabled) {
        super(owner, list, enabled);
    }
}
