/*
 * Advances one page; on the last page the base action's clamp leaves the index unchanged.
 */
package com.misalia.app.common.print;

class NextPageAction extends PageNavigationAction {
    final PrintPreviewDialog preview4;
    NextPageAction(PrintPreviewDialog preview) {
        super(preview);
        this.preview4 = preview;
    }
    @Override
    int getPageDelta() {
        return 1;
    }
}
