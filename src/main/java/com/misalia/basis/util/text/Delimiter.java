package com.misalia.basis.util.text;

/**
 * The characters that separate the messages of a text stream ({@link TextStreamParser}).
 */
public enum Delimiter {
    /** One message a line. */
    DEFAULT('\n'),
    TAB('\t'),
    COMMA(',');

    private final char character;

    Delimiter(char character) {
        this.character = character;
    }

    public char character() {
        return character;
    }
}
