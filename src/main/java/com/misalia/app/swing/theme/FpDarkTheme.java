/*
 * Supplies the injectable theme with id "FpDark", which ThemeRegistry matches case-insensitively,
 * labeled "fusion_place Dark (beta)"; createLookAndFeel builds a new FpDarkLaf on each call.
 */
package com.misalia.app.swing.theme;

import com.misalia.app.swing.theme.laf.FpDarkLaf;

import javax.inject.Singleton;
import javax.swing.LookAndFeel;

/**
 * Represents the fusion_place Dark theme (beta).
 */
@Singleton
public class FpDarkTheme implements Theme {

    @Override
    public String getId() {
        return "FpDark";
    }

    @Override
    public String getDisplayName() {
        return "fusion_place Dark (beta)";
    }

    @Override
    public LookAndFeel createLookAndFeel() {
        return new FpDarkLaf();
    }
}
