package com.misalia.app.common.document;

import com.misalia.basis.domain.value.LabelText;
import com.misalia.basis.entity.core.Style;
import com.misalia.basis.format.NumberPattern;

import java.io.Serializable;

/**
 * The content part of a spec: a label, a style and the number pattern its value is shown with.
 */
public final class SpecPart implements Serializable {

    private final LabelText label;
    private final Style style;
    private final NumberPattern value;

    SpecPart(LabelText label, Style style, NumberPattern value) {
        this.label = label;
        this.style = style;
        this.value = value;
    }

    public LabelText label() {
        return this.label;
    }

    public Style getStyle() {
        return this.style;
    }

    public NumberPattern getValue() {
        return this.value;
    }

    public SpecPartBuilder toBuilder() {
        return new SpecPartBuilder(this.label, this.style, this.value);
    }
}
