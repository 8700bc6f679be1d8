/*
 * Format editor model that reads and writes the selected rule's localized format through
 * ValidationPanelModel and offers the panel's locales; the Binding argument is never used.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.format.FormatEditorModel;
import com.misalia.app.common.spec.RuleType;
import com.misalia.app.common.ui.Binding;
import com.misalia.basis.label.BaseLocalizedText;

import java.util.Locale;

class ValidationFormatProvider extends FormatEditorModel<BaseLocalizedText> {

    final ValidationPanelModel owner;

    ValidationFormatProvider(ValidationPanelModel parent) {
        owner = parent;
    }

    public BaseLocalizedText getFormat(Binding b) {
        return owner.readFormat();
    }

    @Override
    public void setFormat(Binding b, BaseLocalizedText f) {
        owner.setFormat(f);
    }

    public Locale[] getLocales(Binding b) {
        return owner.getLocales();
    }

    /**
     * Editable only with a rule selected, the panel editable and a type other than NONE; the null
     * check comes first so no type is read without a rule.
     */
    public boolean isFormatEditable(Binding b) {
        if (owner.selectedRule == null) {
            return false;
        }
        if (!owner.isEditable()) {
            return false;
        }

        return !RuleType.NONE
            .equals(owner.selectedRule.getType());
    }
}
