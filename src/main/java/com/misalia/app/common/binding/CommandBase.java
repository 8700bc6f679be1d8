package com.misalia.app.common.binding;

import com.misalia.app.common.ui.AbstractCommand;

/**
 * The base of a binding's commands; the same chains as AbstractCommand.
 */
public abstract class CommandBase extends AbstractCommand {

    protected CommandBase() {
    }
}
