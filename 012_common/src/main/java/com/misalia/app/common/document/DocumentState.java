package com.misalia.app.common.document;

/**
 * The state of a simple document spec at one moment: its text. Two states are equal when the
 * texts are; {@link #toDocument()} reads the text back into a new spec.
 */
public final class DocumentState {

    private final String text;

    DocumentState(String text) {
        this.text = text;
    }

    /** A new spec read from this state. */
    public WatermarkDocument toDocument() {
        return SimpleDocumentSpec.fromXml(text);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentState && text.equals(((DocumentState) other).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
