/*
 * An FpLightLaf subclass named "SolarizedLightLaf"; installSolarized makes a new instance the
 * current look and feel through setup.
 */
package com.misalia.app.swing.theme.laf;

/**
 * Represents the Solarized Light.
 */
public class SolarizedLightLaf extends FpLightLaf {

    public static boolean installSolarized() {
        return setup(new SolarizedLightLaf());
    }

    @Override
    public String getName() {
        return "SolarizedLightLaf";
    }
}
