package com.misalia.app.common.mlgadgets;

/**
 * Where a ButtonBar puts a button: AUXILIARY apart from the dialog's own buttons
 * ({@link ButtonPlacement#EXTRA}).
 */
public final class ButtonGroups {

    public static final ButtonPlacement AUXILIARY = ButtonPlacement.EXTRA;

    private ButtonGroups() {
    }
}
