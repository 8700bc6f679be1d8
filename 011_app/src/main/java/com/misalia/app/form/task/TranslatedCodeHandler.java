package com.misalia.app.form.task;

import com.misalia.app.common.translation.TranslationRule;
import com.misalia.basis.util.importer.FieldSetter;

class TranslatedCodeHandler extends FieldSetter<TranslationRule> {

    final TranslationTableImportTask owner;

    TranslatedCodeHandler(TranslationTableImportTask owner) {
        super();
        this.owner = owner;
    }

    /**
     * Stores the TRANSLATED_CODE value as the rule's translated code.
     */
    public void accept(TranslationRule obj, String value) {
        obj.setTranslatedCode(value);
    }
}
