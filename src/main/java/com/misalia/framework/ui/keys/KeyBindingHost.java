package com.misalia.framework.ui.keys;

import javax.swing.JFrame;

/**
 * A panel whose actions run from their key strokes anywhere in a window.
 */
public interface KeyBindingHost {

    /** Binds the key strokes of the panel's actions to the window. */
    void registerActions(JFrame frame);
}
