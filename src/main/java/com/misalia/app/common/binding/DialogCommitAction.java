package com.misalia.app.common.binding;

import com.misalia.framework.ui.action.ActionSource;

import java.awt.Window;

/**
 * The OK button of a process administration dialog: a {@link DialogCommand}.
 */
public class DialogCommitAction extends DialogCommand {
    public DialogCommitAction(Window dialog, ActionSource action) {
        super(dialog, action);
    }
}
