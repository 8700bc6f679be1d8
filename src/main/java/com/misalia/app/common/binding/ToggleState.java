package com.misalia.app.common.binding;

import com.misalia.app.common.ui.BooleanBinding;

/**
 * A flag that a check box or toggle action shows (a cell's toggle, a tree root's selection, MFA
 * enabled): a {@link BooleanBinding}.
 */
public interface ToggleState extends BooleanBinding {

    /** Whether the flag is on. */
    default boolean isOn() {
        return isSelected();
    }

    /** Turns the flag on or off. */
    default void setOn(boolean on) {
        setSelected(on);
    }
}
