package com.misalia.app.common.mlgadgets;

/**
 * Where a component goes in a {@link ButtonBar}: before the buttons (leading) or with them
 * (trailing).
 */
public enum BarPosition {
    LEADING(ButtonAlignment.LEFT),
    TRAILING(ButtonAlignment.RIGHT);

    private final ButtonAlignment alignment;

    BarPosition(ButtonAlignment alignment) {
        this.alignment = alignment;
    }

    ButtonAlignment alignment() {
        return alignment;
    }
}
