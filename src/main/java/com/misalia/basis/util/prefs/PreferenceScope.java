package com.misalia.basis.util.prefs;

import com.misalia.basis.util.preferences.ScopedPreferences;

/**
 * Selects the scope (the open application) that scoped preferences are read and written under.
 */
public final class PreferenceScope {

    private PreferenceScope() {
    }

    /** Reads and writes of {@link ScopedPreferences} go under this scope from now on. */
    public static void select(final String scope) {
        ScopedPreferences.setScope(scope);
    }
}
