package com.misalia.basis.util.io;

/**
 * How rendered output is styled.
 */
public interface OutputStyle {

    /** Writes output without extra styling. */
    OutputStyle DEFAULT = new OutputStyle() {
    };
}
