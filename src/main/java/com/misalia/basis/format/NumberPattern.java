package com.misalia.basis.format;

import java.io.Serializable;

/**
 * A number format: the number of fraction digits and the pattern of the integer part.
 */
public final class NumberPattern implements Serializable {

    private final int scale;
    private final String pattern;

    public NumberPattern(int scale, String pattern) {
        this.scale = scale;
        this.pattern = pattern;
    }
}
