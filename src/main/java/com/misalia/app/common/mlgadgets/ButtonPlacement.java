package com.misalia.app.common.mlgadgets;

/**
 * The side of a ButtonBar for a button: DEFAULT with the dialog's own buttons in the
 * east panel, EXTRA apart from them in the west panel.
 */
public enum ButtonPlacement {
    DEFAULT(ButtonAlignment.RIGHT),
    EXTRA(ButtonAlignment.LEFT);

    private final ButtonAlignment alignment;

    ButtonPlacement(ButtonAlignment alignment) {
        this.alignment = alignment;
    }

    ButtonAlignment alignment() {
        return alignment;
    }
}
