package com.misalia.app.common.binding;

import com.misalia.app.common.ui.AbstractCommand;

/**
 * An action that runs while it is enabled; the same chains as AbstractCommand.
 */
public abstract class EnabledAction extends AbstractCommand {

    protected EnabledAction() {
    }
}
