/*
 * Runs the menu bar's exit command when the window is closing, but only while that command reports
 * itself executable.
 */
package com.misalia.app.swing.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseHandler extends WindowAdapter {
    final MainMenuBar owner;

    WindowCloseHandler(MainMenuBar owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        if (owner.exitCommand.isExecutable()) {
            owner.exitCommand.execute();
        }
    }
}
