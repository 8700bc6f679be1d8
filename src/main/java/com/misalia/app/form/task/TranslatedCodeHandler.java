/*
 * Handles the TRANSLATED_CODE parameter of an ADD-TRANSLATION-RULE row, writing the column value
 * onto the rule that importRow added to the table.
 */
package com.misalia.app.form.task;

import com.misalia.app.common.fieldspec.TranslationRuleBuilder;
import com.misalia.basis.util.importer.FieldHandler;

class TranslatedCodeHandler extends FieldHandler<TranslationRuleBuilder> {

    final TranslationTableImportTask owner;

    TranslatedCodeHandler(TranslationTableImportTask owner) {
        super();
        this.owner = owner;
    }

    /**
     * Stores the TRANSLATED_CODE value as the rule's translated code.
     */
    public void handle(TranslationRuleBuilder obj, String value) {
        // The value is read back through getTargetCode when TranslationTableWriter exports the
        // rule.
        obj.setTargetCode(value);
    }
}
