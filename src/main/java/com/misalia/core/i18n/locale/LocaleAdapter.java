package com.misalia.core.i18n.locale;

import com.misalia.basis.content.items.Named;
import com.misalia.basis.label.LocalizedString;

/**
 * The name in several languages that a dialog's name field edits, as a {@link Named}: the field
 * shows getEditLocale, writes through applyEditLocale while the name may be edited, and is locked
 * while isLocaleLocked holds.
 */
public abstract class LocaleAdapter implements Named {

    protected abstract void applyEditLocale(LocalizedString value);

    public abstract LocalizedString getEditLocale();

    public abstract boolean isLocaleEnabled();

    public abstract boolean isLocaleLocked();

    @Override
    public LocalizedString getName() {
        return getEditLocale();
    }

    /** Writes the edited name where it may be edited; else the edit is ignored. */
    @Override
    public void setName(final LocalizedString name) {
        if (isLocaleEnabled() && !isLocaleLocked()) {
            applyEditLocale(name);
        }
    }

    @Override
    public boolean isEnabled() {
        return isLocaleEnabled();
    }

    @Override
    public boolean hasPendingChange() {
        return isLocaleLocked();
    }
}
