package com.misalia.basis.label;

/**
 * Resources of the money messages, handed to Catalogs. The texts themselves are not part of the sources.
 */
public final class R {

    public static final R INSTANCE = new R();

    private R() {
    }
}
