package com.misalia.app.common.ui;

import javax.swing.Icon;

import com.misalia.app.common.widget.LocalizedButton;
import com.misalia.framework.ui.action.ActionSource;
import com.misalia.framework.ui.i18n.MessageSource;

/**
 * A button of a table's tool bar: its caption, icon and alignment, and the action that it runs
 * ({@link LocalizedButton}).
 */
public class ActionButton extends LocalizedButton {

    public ActionButton(MessageSource captions, String label, Icon icon, int horizontalAlignment, ActionSource command) {
        super(captions, label, icon, horizontalAlignment, command);
    }
}
