package com.misalia.core.i18n.translation;

import com.misalia.basis.label.Label;

/**
 * What a translation applies to, as a translation panel shows it: the label of the table that
 * translates.
 */
public final class TranslationScope {

    private final Label label;

    private TranslationScope(Label label) {
        this.label = label;
    }

    /** The scope of the table (its label); an empty scope for none. */
    public static TranslationScope of(Object table) {
        return new TranslationScope(table == null ? null : Label.of(table));
    }

    public Label getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return String.valueOf(label);
    }
}
