/*
 * Paste task whose target is the editor's current option. The option is read when the import
 * operation is built, so the paste goes to whichever option is current at that time.
 */
package com.misalia.app.uimodel.label;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.model.entity.label.LabelTable;
import com.misalia.app.common.framework.Configuration;

class PreLabelCopyTask extends AbstractCopyTask {
    final LabelPatternEditor editor;

    PreLabelCopyTask(LabelPatternEditor editor, PropertyOwner owner, LabelPatternTableModel patternModel, Configuration configuration) {
        super(owner, patternModel, configuration);
        this.editor = editor;
    }

    @Override
    LabelTable getSourceTable() {
        return editor.currentOption;
    }
}
