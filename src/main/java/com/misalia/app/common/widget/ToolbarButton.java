package com.misalia.app.common.widget;

import com.misalia.app.common.binding.ButtonSpec;
import com.misalia.framework.ui.action.ActionSource;
import com.misalia.framework.ui.i18n.MessageSource;

import javax.swing.Icon;

/**
 * A button of a table's tool bar: its caption key in a bundle, its icon, where its text stands
 * beside the icon (a SwingConstants position), and the command it runs. The table's builder
 * makes the button from it as SwingMlUtil.createButtonPanelFromList does.
 */
public class ToolbarButton extends ButtonSpec {

    public ToolbarButton(MessageSource captions, String label, Icon icon, int horizontalAlignment, ActionSource command) {
        super(captions, label, icon, horizontalAlignment, command);
    }
}
