/*
 * Selection listener that, when the chosen locale differs from the view model's current one,
 * writes it to the selected info and marks the view model modified. An equal choice changes
 * nothing, and the index argument is not used.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.basis.util.text.Strings;

import java.util.Locale;

class LocaleSelectionListener implements SelectionListener<Locale> {
    LocaleSelectionListener(LocaleChoiceSource source) {
        this.source = source;
    }

    @Override
    public void selected(int index, Locale locale) {
        if (Strings.equal(source.viewModel.getLocale(), locale)) {
            return;
        }

        source.viewModel.getSelectedInfo().setLocale(locale);

        source.viewModel.markModified();
    }

    final LocaleChoiceSource source;
}
