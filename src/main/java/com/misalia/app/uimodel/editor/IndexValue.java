/*
 * Read-only integer value giving the index of the owner's current pager page, read anew on each
 * getValue call.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.list.ReadOnlyValue;

class IndexValue extends ReadOnlyValue<Integer> {

    final PagedEditorUiModel owner;

    IndexValue(PagedEditorUiModel owner) {
        this.owner = owner;
    }

    public Integer getIndex() {
        return owner.pager.getPage().index;
    }

    @Override
    public Integer getValue() {
        return getIndex();
    }
}
