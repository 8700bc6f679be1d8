/*
 * Clipboard copy action whose source is the view model's current table. The table is read at copy
 * time, so it follows later changes and is null when none is open.
 */
package com.misalia.app.uimodel.label;

import com.misalia.app.model.entity.label.LabelTable;
import com.misalia.app.common.framework.Configuration;

class OptionsClipboardCopy extends AbstractTableClipboard {
    OptionsClipboardCopy(LabelPatternViewModel viewModel, Configuration configuration) {
        super(configuration);
        this.viewModel = viewModel;
    }

    @Override
    LabelTable getSourceTable() {
        return viewModel.table;
    }

    final LabelPatternViewModel viewModel;
}
