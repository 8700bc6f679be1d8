package com.misalia.basis.i18n.locale;

/**
 * Registered with a {@link LocaleContext} to refresh whatever depends on its locale.
 */
public interface LocaleObserver {

    /**
     * Reloads locale dependent state from the context's current locale.
     */
    void refreshLocale();

    /** Whether the observer still wants to hear; one that does not is dropped. */
    default boolean isAlive() {
        return true;
    }
}
