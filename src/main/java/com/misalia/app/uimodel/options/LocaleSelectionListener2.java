/*
 * Applies a locale picked in the choice list to the selected locale entry and reports the edit
 * through the selector.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.ui.SelectionHandler;
import com.misalia.basis.util.lang.ObjectUtil;

import java.util.Locale;

class LocaleSelectionListener2 implements SelectionHandler<Locale> {

    final LocaleListSource source;

    LocaleSelectionListener2(LocaleListSource source) {
        this.source = source;
    }

    public void selectLocale(int index, Locale value) {
        // Picking the locale the entry already has changes nothing and fires no edit.
        if (ObjectUtil.equal(source.selector.getSelectedLocale(), value)) {
            return;
        }

        // Nothing to edit when no entry is selected, because getSelectedEntry returns null
        // then.
        if (source.selector.getSelectedEntry() == null) {
            return;
        }
        source.selector.getSelectedEntry().setLocale(value);
        // The edit is reported only after the entry holds the new value, so views that read it on
        // the change see that value.
        source.selector.fireEdited();
    }

    @Override
    public void selected(int column, Object o) {
        // The value must be a Locale or the cast throws.
        selectLocale(column, (Locale) o);
    }
}
