package com.misalia.basis.text.label;

/**
 * Resources of the error messages, handed to Catalogs. The texts themselves are not part of the sources.
 */
public final class Labels {

    public static final Labels INSTANCE = new Labels();

    private Labels() {
    }
}
