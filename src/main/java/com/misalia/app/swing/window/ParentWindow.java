package com.misalia.app.swing.window;

/**
 * The window of a model's screen, which the dialogs it opens stand over.
 */
public interface ParentWindow {

    /** The window that dialogs opened for the model stand over; null for none. */
    java.awt.Window getWindow();
}
