package com.misalia.app.swing.system;

import com.misalia.app.common.mlgadgets.WindowCloseable;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CloseWindowListener  extends WindowAdapter {
    
    final SystemSettingsDialog owner;
    final WindowCloseable closeable;
    
    CloseWindowListener(final SystemSettingsDialog owner, final WindowCloseable closeable) {
        this.owner = owner;
        this.closeable = closeable;
    }
    
    /**
     * Invoked when a window is in the process of being closed. The close
     * operation can be overridden at this point.
     *
     * @param e
     * the event to be processed
     */
    @Override
    public void windowClosing(final WindowEvent e) {
        // Every close request from the window system is handed to the closeable, which decides
        // what closing actually does.
        this.closeable.close();
    }
    
}
