package com.misalia.app.common.binding;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;

/**
 * The single selection of a list model, which may be changed while the rule allows it (or, without
 * a rule, while the owner is editable).
 */
public class DefaultSelectionProperty<T> extends ListSelectionHelper<T> implements SelectionProperty<T> {

    public DefaultSelectionProperty(UiModel owner, SingleSelectionListModel list, Condition enabledCheck) {
        super(owner, list, enabledCheck);
    }

    @Override
    public boolean canEdit() {
        return isMultiple();
    }
}
