/*
 * Refresher for the paged editor: it sets the pager's page size to Integer.MAX_VALUE, so every row
 * falls on one page, then tells the owner's listeners.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.uimodel.Refresher;

class RefreshTask extends Refresher {

    final PagedEditorUiModel owner;

    RefreshTask(PagedEditorUiModel owner) {
        this.owner = owner;
    }

    @Override
    protected void refresh() {
        owner.pager.setPageSize(Integer.MAX_VALUE);
        owner.canCommit();
        owner.fireChanged();
    }
}
