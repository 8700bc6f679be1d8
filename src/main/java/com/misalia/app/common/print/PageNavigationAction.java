package com.misalia.app.common.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

abstract class PageNavigationAction implements ActionListener {
    final PrintPreviewDialog preview;
    PageNavigationAction(PrintPreviewDialog preview) {
        this.preview = preview;
    }
    @Override
    public void actionPerformed(ActionEvent event) {
        // Clamped to 0 .. count - 1, e.g. at index 4 of 5 pages, +1 stays at 4.
        preview.pageIndex = Math.min(Math.max(preview.pageIndex + getPageDelta(), 0), preview.printSettings.getPageCount() - 1);
        // The field always shows the 1-based number of the clamped page.
        preview.pageNumberField.setText(Integer.toString(preview.pageIndex + 1));
        // Schedule the page refresh to be invoked from AWT event dispatch thread.
        SwingUtilities.invokeLater(new RefreshTask(preview));
    }
    /**
     * Return signed number of pages to advance.
     * @return pages to advance, positive or negative
     */
    abstract int getPageDelta();
}
