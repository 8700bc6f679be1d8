package com.misalia.app.common.uimodel;

import com.misalia.app.common.list.SelectableValue;
import com.misalia.app.common.list.UiModel;

/**
 * An option of a model that a check box shows: checked while {@link #isChecked()} holds, and
 * checking it (while the model is editable) calls {@link #setChecked(boolean)}.
 */
public abstract class AbstractCheckOption implements SelectableValue {

    private final UiModel model;

    protected AbstractCheckOption(UiModel model) {
        this.model = model;
    }

    public abstract boolean isChecked();

    public abstract void setChecked(boolean checked);

    @Override
    public boolean isSelected() {
        return isChecked();
    }

    @Override
    public boolean isSelectable() {
        return null != model && model.isEditable();
    }

    @Override
    public void setSelected(boolean selected) {
        setChecked(selected);
    }
}
