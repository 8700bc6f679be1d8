package com.misalia.app.common.binding;

/**
 * The base of a binding's commands that the dialogs' actions extend; the same chains as
 * {@link com.misalia.app.common.ui.AbstractCommand}.
 */
public abstract class AbstractCommand extends com.misalia.app.common.ui.AbstractCommand {

    protected AbstractCommand() {
    }
}
