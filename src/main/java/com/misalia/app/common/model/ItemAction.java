package com.misalia.app.common.model;

/**
 * The action of a list page that creates an item with the label and name that the user gives: a
 * command that the page's view runs.
 */
public interface ItemAction extends com.misalia.framework.ui.command.Command {
}
