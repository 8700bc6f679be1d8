package com.misalia.framework.ui.event;

import com.misalia.framework.ui.command.BoundCommand;

/**
 * Told when a command's key strokes change.
 */
public interface CommandListener {

    void updateKeyStrokes(BoundCommand command);
}
