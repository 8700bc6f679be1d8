package com.misalia.app.common.document;

import com.misalia.app.common.print.PrintStyles;
import com.misalia.basis.domain.value.LabelText;
import com.misalia.basis.entity.core.Style;
import com.misalia.basis.format.NumberPattern;

/**
 * Builds a {@link Spec}, and the content part of the spec it would build.
 */
public final class SpecBuilder {

    private LabelText label;
    private Style style;
    private NumberPattern numberPattern;
    private final PrintStyles printStyles = new PrintStyles();

    public void setLabel(LabelText label) {
        this.label = label;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public void setNumberPattern(NumberPattern numberPattern) {
        this.numberPattern = numberPattern;
    }

    /** The print styles of the spec, changed in place. */
    public PrintStyles printOptions() {
        return this.printStyles;
    }

    public Spec build() {
        return new Spec(this.label, this.style, this.numberPattern, this.printStyles.copy());
    }

    public SpecPartBuilder partBuilder() {
        return new SpecPartBuilder(this.label, this.style, this.numberPattern);
    }
}
