/*
 * Paste task targeting the view model's current table, read when the import operation is built.
 * The view model is kept apart from the owner that run marks modified, though
 * LabelPatternViewModel passes itself for both.
 */
package com.misalia.app.uimodel.label;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.model.entity.label.LabelTable;
import com.misalia.app.common.framework.Configuration;

class OptionsCopyTask extends AbstractCopyTask {
    OptionsCopyTask(LabelPatternViewModel viewModel, PropertyOwner owner, LabelPatternTableModel patternModel, Configuration configuration) {
        super(owner, patternModel, configuration);
        this.viewModel = viewModel;
    }

    @Override
    LabelTable getSourceTable() {
        return viewModel.table;
    }

    final LabelPatternViewModel viewModel;
}
