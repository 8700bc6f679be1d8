package com.misalia.app.common.print;

/**
 * The print styles that a new spec starts from.
 */
public final class DefaultPrintStyles {

    public static final PrintStyles DEFAULT = new PrintStyles();

    private DefaultPrintStyles() {
    }
}
