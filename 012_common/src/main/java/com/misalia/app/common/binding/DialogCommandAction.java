package com.misalia.app.common.binding;

import com.misalia.framework.ui.action.ActionSource;

import java.awt.Window;

/**
 * A dialog's button that runs an action: a {@link DialogCommand} under the name that the simple
 * form design dialog uses.
 */
public class DialogCommandAction extends DialogCommand {

    public DialogCommandAction(Window dialog, ActionSource action) {
        super(dialog, action);
    }
}
