/*
 * An FlatDarkLaf subclass named "FpDarkLaf"; install makes a new instance the current look and
 * feel through FlatLaf.setup.
 */
package com.misalia.app.swing.theme.laf;

import com.formdev.flatlaf.FlatDarkLaf;

/**
 * Represents the fusion_place Dark.
 */
public class FpDarkLaf extends FlatDarkLaf {

    public static boolean install() {
        return setup(new FpDarkLaf());
    }

    @Override
    public String getName() {
        return "FpDarkLaf";
    }
}
