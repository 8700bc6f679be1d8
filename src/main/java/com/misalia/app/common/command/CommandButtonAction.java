package com.misalia.app.common.command;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.FormCommand;

import java.awt.Component;

/**
 * A panel's button that runs another action (the route panel's tree view button): enabled while
 * that action is, and running it when pressed.
 */
public class CommandButtonAction extends ButtonAction {

    private final ButtonAction action;

    public CommandButtonAction(final Component owner, final ButtonAction action) {
        super(owner, null, (FormCommand) null);
        this.action = action;
    }

    @Override
    public boolean isActionEnabled() {
        return action.isActionEnabled();
    }

    @Override
    protected void run() {
        action.execute();
    }
}
