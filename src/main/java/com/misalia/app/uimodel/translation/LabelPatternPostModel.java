package com.misalia.app.uimodel.translation;

import com.misalia.app.common.framework.Configuration;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.model.design.translation.TranslationTable;

/**
 * Pastes the clipboard's rules into the editor's current table.
 */
class LabelPatternPostModel extends LabelPatternTableAction {

    final LabelPatternEditor editor;

    LabelPatternPostModel(LabelPatternEditor editor, PropertyOwner owner, LabelPatternTableModel patternTable,
            Configuration configuration) {

        super(owner, patternTable, configuration);

        this.editor = editor;
    }

    /**
     * Read on each paste, so the paste goes to the table of the latest update or save.
     */
    @Override
    TranslationTable getTranslationTable() {

        return this.editor.currentOption;
    }
}
