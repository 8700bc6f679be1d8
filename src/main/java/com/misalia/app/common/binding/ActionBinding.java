package com.misalia.app.common.binding;

import java.awt.Container;

import com.misalia.app.common.action.ActionButtonAdapter;
import com.misalia.framework.ui.action.ActionSource;

/**
 * A command bound to a window's buttons (an ActionButtonAdapter): enabled while the command is,
 * run with the window's wait cursor.
 */
public class ActionBinding extends ActionButtonAdapter {

    public ActionBinding(Container window, ActionSource command) {
        super(window, command);
    }
}
