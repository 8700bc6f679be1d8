package com.misalia.app.swing.translationtable;

import com.misalia.app.common.ui.ComputedStringProperty;

/**
 * Whether the participant has a custom table of the chosen table, as the translation table
 * management dialog shows it; empty for a table that cannot be customized.
 */
class CustomizationStateText extends ComputedStringProperty {

    final ManageTranslationTablesDialog owner;

    CustomizationStateText(ManageTranslationTablesDialog owner) {
        this.owner = owner;
    }

    @Override
    public Object compute() {
        if (!owner.model.isCustomizable()) {
            return "";
        } else if (owner.model.isCustomized()) {
            return owner.localizer.getCaption(Captions.CUSTOMIZABILITY_CUSTOMIZED_KEY);
        } else {
            return owner.localizer.getCaption(Captions.CUSTOMIZABILITY_NOT_CUSTOMIZED_KEY);
        }
    }
}
