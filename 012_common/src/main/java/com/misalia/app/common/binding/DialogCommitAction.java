package com.misalia.app.common.binding;

import com.misalia.framework.ui.action.ActionSource;

import java.awt.Window;

/**
 * A dialog's OK button: a {@link DialogCommand} under the name that the process administration's
 * dialogs use.
 */
public class DialogCommitAction extends DialogCommand {
    public DialogCommitAction(Window dialog, ActionSource action) {
        super(dialog, action);
    }
}
