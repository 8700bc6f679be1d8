package com.misalia.app.common.binding;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.ToggleModel;
import com.misalia.app.common.ui.BooleanProperty;

/**
 * A flag of a model that a check box shows (an account's lock, active or product access flag): a
 * {@link BooleanProperty}, available while its model is editable and its condition holds; the
 * subclass gives the flag (isSelected or isChecked) and stores a change (setChecked or setValue).
 */
public abstract class FlagModel extends ToggleModel {

    protected FlagModel() {
        super();
    }

    protected FlagModel(UiModel owner) {
        super(owner);
    }

    protected FlagModel(Condition context) {
        super(context);
    }

    protected FlagModel(UiModel owner, Condition context) {
        super(owner, context);
    }
}
