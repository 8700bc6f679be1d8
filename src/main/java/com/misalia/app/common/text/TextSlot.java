package com.misalia.app.common.text;

import java.io.Serializable;

/**
 * A slot of text whose format an edit session may take over.
 */
public final class TextSlot implements Serializable {

    private final TextFormat format;

    public TextSlot(TextFormat format) {
        this.format = format;
    }

    public TextFormat getFormat() {
        return this.format;
    }

    public String getText() {
        return this.format.toText();
    }
}
