package com.misalia.app.common.ui;

/**
 * A command that a model offers its screen as a button (copy, paste): every
 * {@link com.misalia.app.common.list.Executable} is one.
 */
public interface CommandUiModel extends com.misalia.framework.ui.action.ActionSource, com.misalia.app.common.model.CommandModel {
}
