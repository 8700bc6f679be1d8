package com.misalia.basis.i18n.locale;

/**
 * Registered with a {@link LocaleContext} to refresh whatever depends on its locale.
 */
public interface LocaleObserver {

    /**
     * Reloads locale dependent state from the context's current locale.
     */
    void refreshLocale();
}
