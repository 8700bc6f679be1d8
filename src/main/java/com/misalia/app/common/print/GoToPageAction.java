/*
 * Moves to the typed page: the delta is the field's stored zero-based number minus the current
 * index, clamped by the base action.
 */
package com.misalia.app.common.print;

class GoToPageAction extends PageNavigationAction {
    final PageFieldListener pageField;
    GoToPageAction(PageFieldListener pageField) {
        super(pageField.preview);
        this.pageField = pageField;
    }
    @Override
    int getPageDelta() {
        return pageField.pageNumber - pageField.preview.pageIndex;
    }
}
