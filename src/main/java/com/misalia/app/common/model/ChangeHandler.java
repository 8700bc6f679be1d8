package com.misalia.app.common.model;

import com.misalia.app.common.ui.FormCommand;

/**
 * What a model does when its button is pressed: a {@link FormCommand} that the button runs
 * while the command can commit.
 */
public interface ChangeHandler extends FormCommand {
}
