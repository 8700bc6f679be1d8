/*
 * An FlatLightLaf subclass named "FpLightLaf"; install makes a new instance the current look and
 * feel through FlatLaf.setup.
 */
package com.misalia.app.swing.theme.laf;

import com.formdev.flatlaf.FlatLightLaf;

/**
 * Represents the fusion_place Light.
 */
public class FpLightLaf extends FlatLightLaf {

    public static boolean install() {
        return setup(new FpLightLaf());
    }

    @Override
    public String getName() {
        return "FpLightLaf";
    }
}
