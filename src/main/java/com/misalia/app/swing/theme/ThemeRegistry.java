package com.misalia.app.swing.theme;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Represents a registry of the Theme class.
 * Each theme can be found by using the id as a key.
 */
@Singleton
public class ThemeRegistry {

    private final Set<Theme> themes;

    @Inject
    ThemeRegistry(Set<Theme> themes) {
        this.themes = themes;
    }

    /**
     * Ids are compared ignoring case, and name must not be null. With no match, a warning is
     * printed and null is returned.
     */
    public Theme findTheme(String name) {
        for (Theme theme : themes) {
            if (name.equalsIgnoreCase(theme.getId())) {
                return theme;
            }
        }
        System.err.println("WARNING: The UI theme \"" + name
                + "\" not found in the system.");
        return null;
    }
}
