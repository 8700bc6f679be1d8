/*
 * Supplies the injectable theme with id "SolarizedLight", which ThemeRegistry matches
 * case-insensitively, labeled "Solarized Light (beta)"; createLookAndFeel builds a new
 * SolarizedLightLaf, an FpLightLaf subclass, on each call.
 */
package com.misalia.app.swing.theme;

import com.misalia.app.swing.theme.laf.SolarizedLightLaf;

import javax.inject.Singleton;
import javax.swing.LookAndFeel;

/**
 * Represents the Solarized light theme (beta).
 */
@Singleton
public class SolarizedLightTheme implements Theme {

    @Override
    public String getId() {
        return "SolarizedLight";
    }

    @Override
    public String getDisplayName() {
        return "Solarized Light (beta)";
    }

    @Override
    public LookAndFeel createLookAndFeel() {
        return new SolarizedLightLaf();
    }
}
