/*
 * Builds the locale choices for the selected locale entry. It starts from the settings' available
 * locales and removes every locale already held by another entry, so a taken locale is not offered
 * twice. getKey returns the selected entry, which is the value this list is built from.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.binding.ChoiceListModel;
import com.misalia.app.common.ui.ChoiceListSource;
import com.misalia.app.api.service.master.LocaleEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.swing.ListModel;

class LocaleChoiceSource implements ChoiceListSource {
    LocaleChoiceSource(ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public Object getKey() {
        return viewModel.getSelectedInfo();
    }

    /* locales not yet used by another entry, plus the selected entry's own locale. */
    public ListModel createModel() {
        LocaleEntry value = viewModel.getSelectedInfo();

        List<Locale> locales;

        // With no settings loaded, the choice list is empty.
        if (viewModel.getPermissions() == null) {
            locales = Collections.emptyList();
        } else {
            locales = new ArrayList<>(viewModel.getPermissions().getAvailableLocales());

            for (LocaleEntry other : viewModel.getPermissions().getEntries()) {
                Locale version = other.getLocale();

                // Entries without a locale remove nothing. The selected entry is skipped so its
                // own locale stays in the list. The check uses identity, so an equal but distinct
                // entry object still counts as another entry. Example: available [en, de, fr],
                // another entry holds de, the selected entry holds fr; the result is [en, fr].
                if (version == null || other == value) {
                    continue;
                }

                // List.remove(Object) drops only the first equal element, so a locale listed twice
                // among the available locales survives once.
                locales.remove(version);
            }
        }

        // The current choice is the selected entry's locale, or null when no entry is selected.
        return new ChoiceListModel(viewModel, locales, value == null ? null : value.getLocale(), new LocaleSelectionListener(this));
    }

    final ViewModel viewModel;
}
