package com.misalia.framework.ui.action;

import com.misalia.framework.ui.command.Command;
import com.misalia.framework.ui.model.MenuHost;

/**
 * An action of a tool bar (validate, save): a command, bound to the model that the bar
 * shows, whose button the bar adds.
 */
public interface ActionItem extends Command {

    /** Binds the action to the model that it runs on ({@link #attach}). */
    default void bindModel(MenuHost model) {
        attach(model);
    }
}
