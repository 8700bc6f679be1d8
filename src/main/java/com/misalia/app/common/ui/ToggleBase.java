package com.misalia.app.common.ui;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.UiModel;

/**
 * A flag of a model that a check box or toggle button shows (a table's active flag, an account's permission): a
 * {@link BooleanProperty}, available while its model is editable and its condition holds; the
 * subclass gives the flag (isSelected or isChecked) and stores a change (setChecked or setValue).
 */
public abstract class ToggleBase extends BooleanProperty implements com.misalia.app.common.models.ActionGroup,
        com.misalia.framework.ui.command.Command {

    protected ToggleBase() {
        super();
    }

    protected ToggleBase(UiModel owner) {
        super(owner);
    }

    protected ToggleBase(Condition context) {
        super(context);
    }

    protected ToggleBase(UiModel owner, Condition context) {
        super(owner, context);
    }

    @Override
    public boolean isEnabled() {
        return super.isEnabled();
    }
}
