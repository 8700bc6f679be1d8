/*
 * Builds SpecPart values from a label, a style and a number pattern. The label and style can be
 * changed through setters, but the pattern is fixed once the builder is created.
 */
package com.misalia.app.common.document;

import com.misalia.basis.domain.value.LabelText;
import com.misalia.basis.entity.core.Style;
import com.misalia.basis.format.NumberPattern;

/**
 * Builds a {@link SpecPart}; a new builder builds an empty part.
 */
public final class SpecPartBuilder {

    private LabelText label;
    private Style style;
    /**
     * A builder made with the no-argument constructor always keeps a null value.
     */
    private final NumberPattern value;

    public SpecPartBuilder() {
        this(null, null, null);
    }

    SpecPartBuilder(LabelText label, Style style, NumberPattern value) {
        this.label = label;
        this.style = style;
        this.value = value;
    }

    public void setLabel(LabelText label) {
        this.label = label;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public SpecPart build() {
        return new SpecPart(this.label, this.style, this.value);
    }
}
