package com.misalia.app.common.ui;

import com.misalia.framework.ui.command.Command;

/**
 * An action of a view model that the view's buttons run.
 */
public interface UiAction extends Command {
}
