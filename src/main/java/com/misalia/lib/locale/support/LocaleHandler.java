package com.misalia.lib.locale.support;

/**
 * Told when the user's locale changes, for as long as what it refreshes lives.
 */
public interface LocaleHandler {

    void localeChanged();

    /** Whether the handler still has something to refresh. */
    boolean isAlive();
}
