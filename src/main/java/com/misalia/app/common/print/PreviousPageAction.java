/*
 * Steps back one page; on the first page the base action's clamp keeps the index at 0.
 */
package com.misalia.app.common.print;

class PreviousPageAction extends PageNavigationAction {
    final PrintPreviewDialog preview3;
    PreviousPageAction(PrintPreviewDialog preview) {
        super(preview);
        this.preview3 = preview;
    }
    @Override
    int getPageDelta() {
        return -1;
    }
}
