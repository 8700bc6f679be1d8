package com.misalia.app.common.mlgadgets;

/**
 * Which side of a button bar a button goes on.
 */
public enum HorizontalLayoutSpec {
    RIGHT(ButtonAlignment.RIGHT);

    private final ButtonAlignment alignment;

    HorizontalLayoutSpec(ButtonAlignment alignment) {
        this.alignment = alignment;
    }

    ButtonAlignment alignment() {
        return alignment;
    }
}
