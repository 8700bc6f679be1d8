package com.misalia.app.swing.translationtable;

import com.misalia.app.common.ui.ComputedStringProperty;

/**
 * Whether a custom table of the chosen table can be made, as the translation table management
 * dialog shows it.
 */
class CustomizabilityText extends ComputedStringProperty {

    final ManageTranslationTablesDialog owner;

    CustomizabilityText(ManageTranslationTablesDialog owner) {
        this.owner = owner;
    }

    @Override
    public Object compute() {
        if (owner.model.isCustomizable()) {
            return owner.localizer.getCaption(Captions.CUSTOMIZABILITY_CUSTOMIZABLE_KEY);
        } else {
            return owner.localizer.getCaption(Captions.CUSTOMIZABILITY_UNCUSTOMIZABLE_KEY);
        }
    }
}
