package com.misalia.app.common.text;

import com.misalia.basis.core.model.Color;

import java.io.Serializable;

/**
 * A text with the color it is shown in. A parsed text starts in the default color.
 */
public final class TextFormat implements Serializable {

    /** The format of the text, in the default color; null text gives the empty text. */
    public static TextFormat parse(String text) {
        return new TextFormat(text == null ? "" : text, Color.DEFAULT);
    }

    private final String text;
    private final Color color;

    public TextFormat(String text, Color color) {
        this.text = text;
        this.color = color;
    }

    public Color getColor() {
        return this.color;
    }

    public String toText() {
        return this.text;
    }
}
