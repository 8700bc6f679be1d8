package com.misalia.app.common.document;

/**
 * The member criteria of a loop as the text source of a built loop spec. The text is the criteria
 * formula as it stood when the spec was built; null when the loop has none.
 */
final class LabelledValue implements TextSource {

    private final String text;

    LabelledValue(final String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}
