/*
 * Jumps to the last page: the delta is page count minus one minus the index; 5 pages from index 1
 * gives 3.
 */
package com.misalia.app.common.print;

class LastPageAction extends PageNavigationAction {
    final PrintPreviewDialog preview5;
    LastPageAction(PrintPreviewDialog preview) {
        super(preview);
        this.preview5 = preview;
    }
    @Override
    int getPageDelta() {
        return preview5.printSettings.getPageCount() - 1 - preview5.pageIndex;
    }
}
