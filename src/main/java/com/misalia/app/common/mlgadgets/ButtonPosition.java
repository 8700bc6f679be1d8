package com.misalia.app.common.mlgadgets;

/**
 * The side of a ButtonBar for a button: LEFT and LEADING put it in the west panel.
 */
public enum ButtonPosition {
    LEFT,
    LEADING;

    ButtonAlignment alignment() {
        return ButtonAlignment.LEFT;
    }
}
