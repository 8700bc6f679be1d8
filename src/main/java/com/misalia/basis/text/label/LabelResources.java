package com.misalia.basis.text.label;

/**
 * Resources of the internal messages, handed to Catalogs. The texts themselves are not part of the sources.
 */
public final class LabelResources {

    public static final LabelResources INSTANCE = new LabelResources();

    private LabelResources() {
    }
}
