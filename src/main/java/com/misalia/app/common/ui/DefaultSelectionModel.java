package com.misalia.app.common.ui;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;

/**
 * The selection in a list that a model holds (a combo box's or a cell editor's choice), editable
 * while the condition given (the model's permission) holds: a {@link ListSelectionHelper} of the
 * route models.
 */
public class DefaultSelectionModel<T> extends ListSelectionHelper<T>
        implements com.misalia.app.common.binding.SelectionModel<T> {

    public DefaultSelectionModel(UiModel context, SingleSelectionListModel list, Condition enabledCheck) {
        super(context, list, enabledCheck);
    }
}
