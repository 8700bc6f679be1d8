/*
 * Window listener that requests focus within the window for the given component when AWT reports
 * the window's first opening.
 */
package com.misalia.app.common.mlgadgets;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;

class FocusOnOpenHandler extends WindowAdapter
{
    final JComponent component;
    final ModelDialog dialog;

    FocusOnOpenHandler(ModelDialog dialog, JComponent jcomponent) {
        this.dialog = dialog;
        component = jcomponent;
    }

    @Override
    public void windowOpened(WindowEvent e) {
        component.requestFocusInWindow();
    }
}
