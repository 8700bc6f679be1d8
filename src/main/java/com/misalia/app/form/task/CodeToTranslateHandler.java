/*
 * Handles the CODE_TO_TRANSLATE parameter of an ADD-TRANSLATION-RULE row, writing the column value
 * onto the rule that importRow added to the table.
 */
package com.misalia.app.form.task;

import com.misalia.app.common.fieldspec.TranslationRuleBuilder;
import com.misalia.basis.util.importer.FieldHandler;

class CodeToTranslateHandler extends FieldHandler<TranslationRuleBuilder> {

    final TranslationTableImportTask owner;

    CodeToTranslateHandler(TranslationTableImportTask owner) {
        super();
        this.owner = owner;
    }

    /**
     * Stores the CODE_TO_TRANSLATE value as the rule's code.
     */
    public void handle(TranslationRuleBuilder obj, String value) {
        // The value is read back through getSourceCode when TranslationTableWriter exports the
        // rule.
        obj.setSourceCode(value);
    }
}
