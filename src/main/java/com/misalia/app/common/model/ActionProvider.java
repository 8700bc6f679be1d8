package com.misalia.app.common.model;

/**
 * The action that a page hands its view for a selection that the user makes (a label and a group
 * name): a command that the view runs with them.
 */
public interface ActionProvider extends com.misalia.framework.ui.command.Command {
}
