package com.misalia.app.common.ui;

import com.misalia.app.common.binding.DialogAction;

import java.awt.Window;

/**
 * A dialog's button: it runs the action while the action is enabled, then hides the dialog.
 */
public class DialogBoundAction extends DialogAction {

    public DialogBoundAction(Window dialog, UiAction action) {
        super(dialog, action);
    }
}
