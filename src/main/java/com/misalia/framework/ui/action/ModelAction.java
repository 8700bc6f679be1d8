package com.misalia.framework.ui.action;

import com.misalia.framework.ui.command.ContextCommand;
import com.misalia.framework.ui.model.MenuHost;

/**
 * An action of a form's tool bar in the browser (a {@link ContextCommand}): named, run by
 * its key strokes, and bound to the model that it runs on.
 */
public interface ModelAction extends ContextCommand {

    /** Binds the action to the model that it runs on ({@link #setSelection}). */
    default void setModel(MenuHost model) {
        setSelection(model);
    }
}
