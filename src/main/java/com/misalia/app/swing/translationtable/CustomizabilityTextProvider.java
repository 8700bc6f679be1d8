/*
 * Computes the text of the dialog's customizability field from the owner's ToolbarModel: the
 * customizable caption ("Yes" in English) when isCustomizable is true, else the uncustomizable one
 * ("No"), each looked up in the owner's caption bundle.
 */
package com.misalia.app.swing.translationtable;

import com.misalia.app.common.ui.ComputedStringProperty;

class CustomizabilityTextProvider extends ComputedStringProperty {

    final TranslationTableDialog owner;

    CustomizabilityTextProvider(TranslationTableDialog owner) {
        this.owner = owner;
    }

    @Override
    public Object compute() {
        // customizable
        if (owner.settings.isCustomizable()) {
            return owner.captions.
                    getCaption(Captions.CUSTOMIZABILITY_CUSTOMIZABLE_KEY);
        } else {
            return owner.captions.
                    getCaption(Captions.CUSTOMIZABILITY_UNCUSTOMIZABLE_KEY);
        }
    }
}
