/*
 * Run later on the event dispatch thread after page navigation; it re-renders the current page,
 * then lays out the page panel and validates the scroll pane.
 */
package com.misalia.app.common.print;

class RefreshTask implements Runnable {
    final PrintPreviewDialog preview;
    RefreshTask(PrintPreviewDialog preview) {
        this.preview = preview;
    }
    @Override
    public void run() {
        preview.renderPage();
        preview.pagePanel.doLayout();
        preview.scrollPane.validate();
    }
}
