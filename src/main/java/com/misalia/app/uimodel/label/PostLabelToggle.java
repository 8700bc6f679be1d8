package com.misalia.app.uimodel.label;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * The open table's checked flag (its patterns are matched case-sensitively). Off and not
 * available while no table is open.
 */
class PostLabelToggle extends BooleanProperty {

    final LabelPatternViewModel viewModel;

    PostLabelToggle(LabelPatternViewModel viewModel, PropertyOwner owner) {
        super(owner);
        this.viewModel = viewModel;
    }

    @Override
    public boolean isPresent() {
        return viewModel.table != null && viewModel.table.isCheckedEditable();
    }

    @Override
    public boolean isSelected() {
        return viewModel.table != null && viewModel.table.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        viewModel.table.setChecked(checked);
    }
}
