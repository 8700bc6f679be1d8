package com.misalia.app.common.ui;

/**
 * A command of a view (the document panels' name for
 * {@link com.misalia.framework.ui.command.Command}); every {@link UiAction} is one.
 */
public interface Command extends com.misalia.framework.ui.command.Command {
}
