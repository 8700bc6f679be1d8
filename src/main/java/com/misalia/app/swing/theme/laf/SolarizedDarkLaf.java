/*
 * An FpDarkLaf subclass named "SolarizedDarkLaf"; installSolarized makes a new instance the
 * current look and feel through setup.
 */
package com.misalia.app.swing.theme.laf;

/**
 * Represents the Solarized Dark.
 */
public class SolarizedDarkLaf extends FpDarkLaf {

    public static boolean installSolarized() {
        return setup(new SolarizedDarkLaf());
    }

    @Override
    public String getName() {
        return "SolarizedDarkLaf";
    }
}
