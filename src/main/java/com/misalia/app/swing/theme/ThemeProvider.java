package com.misalia.app.swing.theme;

import com.misalia.app.swing.inject.InjectionBinding;
import com.misalia.basis.util.prefs.SettingsStore;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Represents a provider of the Theme object which has a same id as value of "theme".
 */
public class ThemeProvider implements Provider<Theme> {

    private final ThemeRegistry registry;
    private final String themeName;

    @Inject
    ThemeProvider(ThemeRegistry registry, @InjectionBinding SettingsStore settings) {
        this.registry = registry;
        // The setting is read once here, so later changes to "theme" are not seen by this
        // provider.
        themeName = settings.getString("theme", "");
    }

    /**
     * Returns null when the setting is empty or names no registered theme, so get() may also
     * return null.
     */
    public Theme resolve() {
        if (!themeName.isEmpty()) {
            return registry.findTheme(themeName);
        }
        return null;
    }

    @Override
    public Theme get() {
        return resolve();
    }
}
