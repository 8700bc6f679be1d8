package com.misalia.app.swing.common;

import javax.swing.JComponent;

import com.misalia.app.common.mlgadgets.ButtonBar;

/**
 * A window's action buttons shown as a tool bar above its content: the bar of buttons that the
 * window's actions were added to.
 */
public class ActionToolBar {

    private final ButtonBar actions;

    public ActionToolBar(ButtonBar actions) {
        this.actions = actions;
    }

    /** The component that shows the buttons. */
    public JComponent getComponent() {
        return actions;
    }
}
