/*
 * Builds a new ListEditor on every call, ignoring the element, backed by a ListValueSource that
 * reaches the owner through this factory.
 */
package com.misalia.app.uimodel.transfer;

import com.misalia.app.common.ui.ListEditor;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.framework.ui.model.MenuHost;

class ListFactory implements ModelFactory {

    final DimensionUiModel owner;

    ListFactory(DimensionUiModel owner) {
        this.owner = owner;
    }

    @Override
    public MenuHost create(Object element) {
        return new ListEditor(new ListValueSource(this));
    }

}
