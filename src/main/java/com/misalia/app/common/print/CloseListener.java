/*
 * Action listener that hides the given print preview dialog by making it invisible whenever an
 * action event arrives.
 */
package com.misalia.app.common.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Close print previewer.
 *
 */
class CloseListener implements ActionListener {
    final PrintPreviewDialog preview;
    CloseListener(PrintPreviewDialog preview) {
        this.preview = preview;
    }
    @Override
    public void actionPerformed(ActionEvent event) {
        preview.setVisible(false);
    }
}
