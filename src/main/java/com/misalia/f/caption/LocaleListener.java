/*
 * Relays locale changes from a LocaleContext to one CaptionList, which then reloads its bundle.
 * The list is held only through a weak reference, so this listener does not keep it reachable.
 */
package com.misalia.f.caption;

import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.i18n.locale.LocaleObserver;

import java.lang.ref.WeakReference;
import java.util.Locale;

final class LocaleListener implements LocaleObserver {

    private final WeakReference owner;
    private final LocaleContext context;

    LocaleListener(CaptionList owner, LocaleContext context) {
        this.owner = new WeakReference<>(owner);
        this.context = context;
        // Applies the current locale at once, so the owner reloads its bundle again at
        // registration.
        applyLocale(owner, currentLocale());
    }

    private Locale currentLocale() {
        return context.getCurrentLocale();
    }

    public final boolean isAlive() {
        return null != owner.get();
    }

    @Override
    public void refreshLocale() {
        // Once the owner is garbage collected, refreshes do nothing, and isAlive returns false.
        CaptionList captionList = (CaptionList) owner.get();
        if (captionList == null) {
            return;
        }
        applyLocale(captionList, currentLocale());
    }

    private void applyLocale(CaptionList captionList, Locale locale) {
        captionList.onLocaleChanged(locale);
    }
}
