package com.misalia.app.uimodel.label;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * The open table's active flag: whether participants may keep their own copy of it. Off and not
 * available while no table is open.
 */
class PreLabelToggle extends BooleanProperty {

    final LabelPatternViewModel viewModel;

    PreLabelToggle(LabelPatternViewModel viewModel, PropertyOwner owner) {
        super(owner);
        this.viewModel = viewModel;
    }

    @Override
    public boolean isPresent() {
        return viewModel.table != null && viewModel.table.isActiveEditable();
    }

    @Override
    public boolean isSelected() {
        return viewModel.table != null && viewModel.table.isActive();
    }

    @Override
    public void setChecked(boolean active) {
        viewModel.table.setActive(active);
    }
}
