package com.misalia.app.common.binding;

import com.misalia.framework.ui.action.ActionSource;

import java.awt.Window;

/**
 * A button of the simple form design dialog that runs an action: a {@link DialogCommand}.
 */
public class DialogCommandAction extends DialogCommand {

    public DialogCommandAction(Window dialog, ActionSource action) {
        super(dialog, action);
    }
}
