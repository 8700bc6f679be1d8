package com.misalia.basis.types.value;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.util.Comparator;

/**
 * Helpers for the values that the settings lists offer.
 */
public final class ValueSupport {

    /** Orders labeled values by their labels. */
    public static final Comparator<Labeled> ORDER = Label.COMPARATOR;

    private ValueSupport() {
    }

    /** The label that a picked style is stored under; null for null. */
    public static Label convert(StyleSpec style) {
        return style == null ? null : Label.of(style);
    }
}
