package com.misalia.app.common.format;

/**
 * The outline level of a row of a document (its indent in an outline).
 */
public final class OutlineLevel {

    /** The level of a row that is not indented. */
    public static final int MIN = 0;

    private OutlineLevel() {
    }
}
