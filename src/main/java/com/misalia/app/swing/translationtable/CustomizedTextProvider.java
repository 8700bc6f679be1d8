/*
 * Computes the dialog's customization status text in three cases: an empty string when the table
 * isn't customizable, so no status shows, otherwise the "Customized" or "Not Customized" caption
 * depending on isCustomized.
 */
package com.misalia.app.swing.translationtable;

import com.misalia.app.common.ui.ComputedStringProperty;

class CustomizedTextProvider extends ComputedStringProperty {

    final TranslationTableDialog owner;

    CustomizedTextProvider(TranslationTableDialog owner) {
        this.owner = owner;
    }

    @Override
    public Object compute() {
        if (!owner.settings.isCustomizable()) {
            return "";
        } else if (owner.settings.isCustomized()) {
            return owner.captions.getCaption(
                    Captions.CUSTOMIZABILITY_CUSTOMIZED_KEY);
        } else {
            return owner.captions.getCaption(
                    Captions.CUSTOMIZABILITY_NOT_CUSTOMIZED_KEY);
        }
    }
}
