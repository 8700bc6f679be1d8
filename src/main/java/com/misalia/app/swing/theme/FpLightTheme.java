/*
 * Supplies the injectable theme with id "FpLight", which ThemeRegistry matches case-insensitively,
 * labeled "fusion_place Light"; createLookAndFeel builds a new FpLightLaf on each call.
 */
package com.misalia.app.swing.theme;

import com.misalia.app.swing.theme.laf.FpLightLaf;

import javax.inject.Singleton;
import javax.swing.LookAndFeel;

/**
 * Represents the fusion_place Light theme.
 */
@Singleton
public class FpLightTheme implements Theme {

    @Override
    public String getId() {
        return "FpLight";
    }

    @Override
    public String getDisplayName() {
        return "fusion_place Light";
    }

    @Override
    public LookAndFeel createLookAndFeel() {
        return new FpLightLaf();
    }
}
