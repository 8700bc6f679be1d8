package com.misalia.app.common.models;

/**
 * The action of a list page that adds an item with the label and name that the user gives: a
 * command that the page's view runs.
 */
public interface ActionSource extends com.misalia.framework.ui.command.Command {
}
