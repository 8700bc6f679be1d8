/*
 * Turns each Locale in the chooser's combo box into its display name in the dialog's current
 * locale, padded to 30 characters; a non-Locale value fails the cast.
 */
package com.misalia.app.common.mlgadgets;

import java.util.Locale;

import com.misalia.basis.util.collections.Translator;

class LocaleNameTranslator implements Translator {
    final LocaleChooserDialog dialog;

    LocaleNameTranslator(LocaleChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Object translate(Object v) {
        Locale locale = (Locale)v;
        String displayName = locale.getDisplayName(dialog.getContext().getLocale());
        return LocaleChooserDialog.padRight(displayName, 30);
    }
}
