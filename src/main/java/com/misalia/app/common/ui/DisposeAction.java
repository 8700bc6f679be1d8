package com.misalia.app.common.ui;

import java.awt.Window;

import com.misalia.app.common.binding.ActionAdapter;

/**
 * Closes a dialog and drops it (an {@link ActionAdapter} of the criteria dialog).
 */
public class DisposeAction extends ActionAdapter {

    public DisposeAction(Window window) {
        super(window);
    }
}
