/*
 * Locale adapter over the edited account's format locale. Reads and writes go to the account, each
 * write marks the editor dirty and fires a change, and the choice is enabled only when the editor
 * can edit in full edit mode. The lock is always off, and the offered locales come from the
 * editor.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.basis.label.LocalizedString;
import com.misalia.core.i18n.locale.LocaleAdapter;

import java.util.Locale;

class EditLocaleAdapter extends LocaleAdapter {

    final UserAccountEditor owner;

    EditLocaleAdapter(UserAccountEditor owner) {
        this.owner = owner;
    }

    @Override
    protected void applyEditLocale(LocalizedString value) {
        owner.editedAccount.setFormatLocale(value);
        owner.setDirty(true);
        owner.fireChanged();
    }

    @Override
    public LocalizedString getEditLocale() {
        return owner.editedAccount.getFormatLocale();
    }

    @Override
    public boolean isLocaleEnabled() {
        return owner.canEdit() && owner.mode == UserAccountEditor.FULL_EDIT_MODE;
    }

    @Override
    public boolean isLocaleLocked() {
        return false;
    }

    @Override
    public Locale[] getLocales() {
        return owner.getAvailableLocales();
    }

}
