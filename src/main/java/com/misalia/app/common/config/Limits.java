package com.misalia.app.common.config;

/**
 * The bounds of a document spec's default settings (see {@link AxisConfig}).
 */
public final class Limits {

    /** The least scale of the periodical allocation. */
    public static final int MIN_COUNT = 1;

    private Limits() {
    }
}
