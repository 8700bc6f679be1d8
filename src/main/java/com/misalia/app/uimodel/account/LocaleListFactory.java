/*
 * Builds the list of locales offered for the entry selected in a LocaleModel. It leaves out
 * locales that other entries already use, and sends each pick back through a
 * LocaleSelectionListener.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.api.service.master.LocaleEntry;
import com.misalia.app.common.binding.ChoiceListModel;
import com.misalia.app.common.model.ListModelSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.swing.ListModel;

class LocaleListFactory implements ListModelSource {
    final LocaleModel view;

    LocaleListFactory(LocaleModel view) {
        this.view = view;
    }

    @Override
    public Object getSelectionKey() {
        return view.getSelectedEntry();
    }

    @Override
    public ListModel createListModel() {
        LocaleEntry selectedOption = view.getSelectedEntry();
        List<Locale> inUseSymbols;
        if (view.getSource() == null) {
            inUseSymbols = Collections.<Locale>emptyList();
        } else {
            // Remove locales already used by other entries
            inUseSymbols = new ArrayList<>(view.getSource().getAvailableLocales());
            // Example: available en, de, fr; entry A holds en and the selected entry B holds de. A
            // removes en and B is skipped, leaving de and fr.
            for (LocaleEntry existingOption : view.getSource().getEntries()) {
                if (existingOption.getLocale() == null) {
                    // Entry without a locale.
                    continue;
                }
                // Compared by identity, so only the very entry object held as selected keeps its
                // locale in the list.
                if (existingOption == selectedOption) {
                    // Keep the locale of the selected entry
                    // so that it still shows up in the list.
                    continue;
                }
                // List.remove drops only the first equal locale; a locale that is not in the
                // available list changes nothing.
                inUseSymbols.remove(existingOption.getLocale());
            }
        }

        // The current choice is the selected entry's locale, or null when no entry is selected.
        return new ChoiceListModel(view, inUseSymbols,
                selectedOption == null ? null : selectedOption.getLocale(),
                new LocaleSelectionListener(this));
    }
}
