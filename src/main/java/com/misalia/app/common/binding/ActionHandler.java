package com.misalia.app.common.binding;

import com.misalia.framework.ui.command.Command;

/**
 * An action that a model or a view hands to the buttons, menu items and lists that run it; every
 * action of the clients' action base is one.
 */
public interface ActionHandler extends Command {
}
