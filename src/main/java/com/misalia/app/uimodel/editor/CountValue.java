/*
 * Read-only integer value giving the count of the owner's current pager page, read anew on each
 * getValue call.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.list.ReadOnlyValue;

class CountValue extends ReadOnlyValue<Integer> {

    final PagedEditorUiModel owner;

    CountValue(PagedEditorUiModel owner) {
        this.owner = owner;
    }

    public Integer getCount() {
        return owner.pager.getPage().getCount();
    }

    @Override
    public Integer getValue() {
        return getCount();
    }
}
