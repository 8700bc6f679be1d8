/*
 * Jumps to the first page: the delta negates the current zero-based index, so the target index is
 * 0.
 */
package com.misalia.app.common.print;

class FirstPageAction extends PageNavigationAction {
    final PrintPreviewDialog preview2;
    FirstPageAction(PrintPreviewDialog preview) {
        super(preview);
        this.preview2 = preview;
    }
    @Override
    int getPageDelta() {
        return -preview2.pageIndex;
    }
}
