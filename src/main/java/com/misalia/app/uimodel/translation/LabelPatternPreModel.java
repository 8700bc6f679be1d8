/*
 * A pattern-table action whose table is the editor's currentOption, read on each call so it
 * follows the editor's loads and saves; the configuration goes to LabelPatternAction.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.app.model.design.translation.TranslationTable;
import com.misalia.app.common.framework.Configuration;

class LabelPatternPreModel extends LabelPatternAction {

    final LabelPatternEditor editor;

    LabelPatternPreModel(LabelPatternEditor editor, Configuration configuration) {

        super(configuration);

        this.editor = editor;
    }

    @Override
    TranslationTable getTranslationTable() {

        return this.editor.currentOption;
    }
}
