/*
 * Holds an RGB color as a 24-bit int that equality, hashing and the hex text all use.
 */
package com.misalia.basis.core.model;

import java.io.Serializable;

/**
 * A color as an RGB value; DEFAULT is black.
 */
public final class Color implements Serializable {

    public static final Color DEFAULT = new Color(0x000000);

    private final int rgb;

    public Color(int rgb) {
        // Masking keeps the low 24 bits and drops any alpha: 0xFF112233 becomes 0x112233, shown as
        // #112233.
        this.rgb = rgb & 0xFFFFFF;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Color && ((Color) obj).rgb == this.rgb;
    }

    @Override
    public int hashCode() {
        return this.rgb;
    }

    @Override
    public String toString() {
        return String.format("#%06X", this.rgb);
    }
}
