package com.misalia.app.common.mvc;

import java.awt.Window;

import com.misalia.app.common.binding.ActionAdapter;

/**
 * The command of a dialog's close button (an {@link ActionAdapter}): it closes the window, and
 * tells afterwards whether the close was asked for.
 */
public class CloseCommand extends ActionAdapter {

    public CloseCommand(Window window) {
        super(window);
    }

    /** Whether the command has closed the window ({@link #wasPerformed()}). */
    public boolean isCloseRequested() {
        return wasPerformed();
    }
}
