package com.misalia.app.common.model;

/**
 * A list's selection as a position in its items.
 */
public interface IndexSelection {

    /** The position of the selected item; negative when none is selected. */
    int getSelectedIndex();
}
