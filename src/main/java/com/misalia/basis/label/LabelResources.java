package com.misalia.basis.label;

/**
 * Resources of the label and table messages, handed to Catalogs. The texts themselves are not part of the sources.
 */
public final class LabelResources {

    public static final LabelResources INSTANCE = new LabelResources();

    private LabelResources() {
    }
}
