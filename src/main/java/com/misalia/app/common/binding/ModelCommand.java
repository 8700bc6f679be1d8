package com.misalia.app.common.binding;

import com.misalia.app.common.ui.AbstractCommand;

/**
 * A command of a bound model; the same chains as AbstractCommand.
 */
public abstract class ModelCommand extends AbstractCommand {

    protected ModelCommand() {
    }
}
