/*
 * Supplies the injectable theme with id "SolarizedDark", which ThemeRegistry matches
 * case-insensitively, labeled "Solarized Dark (beta)"; createLookAndFeel builds a new
 * SolarizedDarkLaf, an FpDarkLaf subclass, on each call.
 */
package com.misalia.app.swing.theme;

import com.misalia.app.swing.theme.laf.SolarizedDarkLaf;

import javax.inject.Singleton;
import javax.swing.LookAndFeel;

/**
 * Represents the Solarized dark theme (beta).
 */
@Singleton
public class SolarizedDarkTheme implements Theme {

    @Override
    public String getId() {
        return "SolarizedDark";
    }

    @Override
    public String getDisplayName() {
        return "Solarized Dark (beta)";
    }

    @Override
    public LookAndFeel createLookAndFeel() {
        return new SolarizedDarkLaf();
    }
}
