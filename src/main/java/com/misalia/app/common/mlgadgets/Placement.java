package com.misalia.app.common.mlgadgets;

/**
 * The side of a ButtonBar for a component beside the buttons: START is the west panel, apart
 * from the dialog's own buttons.
 */
public enum Placement {
    START(ButtonAlignment.LEFT);

    private final ButtonAlignment alignment;

    Placement(ButtonAlignment alignment) {
        this.alignment = alignment;
    }

    ButtonAlignment alignment() {
        return alignment;
    }
}
