package com.misalia.app.common.document;

import com.misalia.app.common.print.PrintStyles;
import com.misalia.basis.domain.value.LabelText;
import com.misalia.basis.entity.core.Style;
import com.misalia.basis.format.NumberPattern;

import java.io.Serializable;

/**
 * The spec of a field label: label, style, number pattern and print styles.
 */
public final class Spec implements Serializable {

    private final LabelText label;
    private final Style style;
    private final NumberPattern numberPattern;
    private final PrintStyles printStyles;

    Spec(LabelText label, Style style, NumberPattern numberPattern, PrintStyles printStyles) {
        this.label = label;
        this.style = style;
        this.numberPattern = numberPattern;
        this.printStyles = printStyles;
    }

    /** The content part: label and style, with the number pattern as its value. */
    public SpecPart getPart() {
        return new SpecPart(this.label, this.style, this.numberPattern);
    }

    public SpecBuilder toBuilder() {
        SpecBuilder builder = new SpecBuilder();
        builder.setLabel(this.label);
        builder.setStyle(this.style);
        builder.setNumberPattern(this.numberPattern);
        builder.printOptions().apply(this.printStyles);
        return builder;
    }
}
