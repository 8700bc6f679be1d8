package com.misalia.app.common.model;

import com.misalia.framework.ui.action.ActionSource;

/**
 * A command that a model hands to its view's buttons and menu items: the actions of the action
 * base (Action2) and the executables of the list framework are each one.
 */
public interface CommandModel extends ActionSource {
}
