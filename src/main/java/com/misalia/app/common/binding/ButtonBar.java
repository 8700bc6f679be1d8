package com.misalia.app.common.binding;

import java.awt.Window;

import com.misalia.framework.ui.action.ActionSource;

/**
 * The action of an administration dialog's button bar (a {@link DialogAction}): enabled while the
 * action is, it runs it and then closes the dialog.
 */
public class ButtonBar extends DialogAction {

    public ButtonBar(Window dialog, ActionSource action) {
        super(dialog, action);
    }
}
