/*
 * Reacts to a locale pick by storing the new locale on the edited account and asking the owning
 * editor to refresh its locale list, skipping both steps when the picked locale equals the current
 * one.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.SelectionListener;
import com.misalia.app.service.user.request.EditedAccount;
import com.misalia.core.util.text.Strings;

import java.util.Locale;

class LocaleSelectionListener implements SelectionListener<Locale> {

    final UserAccountEditor owner;

    final EditedAccount locale;

    LocaleSelectionListener(UserAccountEditor owner, EditedAccount locale) {
        this.owner = owner;
        this.locale = locale;
    }

    @Override
    public void selected(int locale_code, Locale current_locale) {
        // Don't change if already the same one
        if (Strings.equal(locale.getLocale(), current_locale)) {
            return;
        }
        locale.setLocale(current_locale);
        // Runs after setLocale so that the refresh already sees the new locale.
        owner.refreshLocales();
    }

}
