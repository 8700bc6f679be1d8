package com.misalia.app.common.binding;

import java.awt.Window;

import com.misalia.framework.ui.action.ActionSource;

/**
 * The command of a dialog's button: runs the action and closes the dialog, as
 * {@link DialogAction} does.
 */
public class DialogCommand extends DialogAction {

    public DialogCommand(Window dialog, ActionSource action) {
        super(dialog, action);
    }
}
