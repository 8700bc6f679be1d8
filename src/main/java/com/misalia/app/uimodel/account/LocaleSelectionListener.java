/*
 * Applies a locale picked in the choice list to the selected locale entry and reports the edit to
 * LocaleModel.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.ui.ItemSelectionListener;
import com.misalia.basis.util.lang.Equality;

import java.util.Locale;

class LocaleSelectionListener implements ItemSelectionListener<Locale> {
    final LocaleListFactory parent;

    LocaleSelectionListener(LocaleListFactory parent) {
        this.parent = parent;
    }

    @Override
    public void selected(int columnViewIndex, Locale value) {
        applyLocale(columnViewIndex, value);
    }

    public void applyLocale(int columnViewIndex, Locale value) {
        // Picking the locale the entry already holds makes no edit, so the model is not marked
        // modified.
        if (Equality.areEqual(parent.view.getSelectedLocale(), value)) {
            // No change.
            return;
        }

        // Nothing to edit when no entry is selected.
        if (parent.view.getSelectedEntry() == null) {
            return;
        }
        // The entry is changed in place before onEdited marks the model modified and fires a
        // change.
        parent.view.getSelectedEntry().setLocale(value);
        parent.view.onEdited();
    }
}
