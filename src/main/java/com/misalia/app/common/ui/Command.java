package com.misalia.app.common.ui;

/**
 * A command of a view (a {@link com.misalia.framework.ui.command.Command} of the document
 * panels); every {@link UiAction} is one.
 */
public interface Command extends com.misalia.framework.ui.command.Command {
}
