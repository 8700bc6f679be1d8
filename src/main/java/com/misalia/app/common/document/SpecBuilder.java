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

    /** The form spec read back from its XML text (the XML editor of a form); null for none. */
    private FormSpec formSpec;

    /**
     * Reads a form spec back from the bean form of its XML text.
     *
     * @throws IllegalArgumentException when the text holds no form spec
     */
    public static SpecBuilder fromXml(String xml) {
        SpecBuilder builder = new SpecBuilder();
        try (java.beans.XMLDecoder decoder = new java.beans.XMLDecoder(
                new java.io.ByteArrayInputStream(xml.getBytes(java.nio.charset.StandardCharsets.UTF_8)))) {
            Object read = decoder.readObject();
            if (!(read instanceof FormSpec)) {
                throw new IllegalArgumentException("No form spec: " + read);
            }
            builder.formSpec = (FormSpec) read;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new IllegalArgumentException("No form spec", e);
        }
        return builder;
    }

    /** The spec read back belongs to the owner's form, whatever the XML text held. */
    public void setOwnerKey(Object ownerKey) {
        formSpec.setOwnerKey(ownerKey);
    }

    public FormSpec toSpec() {
        return formSpec;
    }
}
