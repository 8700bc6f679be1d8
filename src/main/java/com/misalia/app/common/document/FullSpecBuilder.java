package com.misalia.app.common.document;

import com.misalia.basis.model.item.ItemLabel;

/**
 * A form's layout read back from its XML text (the simple-document-spec element that
 * {@link LayoutDocument#getXml()} gives), which the form designer's XML editor hands on as the
 * form's layout.
 */
public final class FullSpecBuilder {

    private final SimpleDocumentSpec spec;

    private FullSpecBuilder(SimpleDocumentSpec spec) {
        this.spec = spec;
    }

    /**
     * @throws IllegalArgumentException when the text is no XML
     */
    public static FullSpecBuilder fromXml(String xml) {
        return new FullSpecBuilder(SimpleDocumentSpec.fromXml(xml));
    }

    /** The form's label, which the layout keeps whatever the text said. */
    public void attach(ItemLabel label) {
        spec.setLabel(label == null ? null : label.label());
    }

    public LayoutDocument build() {
        return spec;
    }
}
