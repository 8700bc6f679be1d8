package com.misalia.app.form.task;

import com.misalia.app.common.translation.TranslationRule;
import com.misalia.basis.util.importer.FieldSetter;

class CodeToTranslateHandler extends FieldSetter<TranslationRule> {

    final TranslationTableImportTask owner;

    CodeToTranslateHandler(TranslationTableImportTask owner) {
        super();
        this.owner = owner;
    }

    /**
     * Stores the CODE_TO_TRANSLATE value as the rule's code.
     */
    public void accept(TranslationRule obj, String value) {
        obj.setCode(value);
    }
}
