package com.misalia.app.common.document;

/**
 * The state of a simple document spec at one moment: its text. Two states are equal when the
 * texts are; {@link #toDocument()} reads the text back into a new spec.
 */
public final class DocumentState implements com.misalia.app.common.spec.SpecSnapshot {

    private final String text;

    DocumentState(String text) {
        this.text = text;
    }

    /** A new spec read from this state. */
    public WatermarkDocument toDocument() {
        return SimpleDocumentSpec.fromXml(text);
    }

    /** A new simple spec in this state. */
    @Override
    public com.misalia.app.common.spec.DocumentSpecStore createStore() {
        return (com.misalia.app.common.spec.DocumentSpecStore) toDocument();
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
