/*
 * Builds a new ModelMenu for the owner on every call, ignoring the element, and gives it a
 * ModelAccessor that reads the dimension back through this factory.
 */
package com.misalia.app.uimodel.transfer;

import com.misalia.app.common.model.ModelFactory;
import com.misalia.framework.ui.model.MenuHost;

class EditorFactory implements ModelFactory {

    final DimensionUiModel owner;

    EditorFactory(DimensionUiModel owner) {
        this.owner = owner;
    }

    @Override
    public MenuHost create(Object element) {
        return new ModelMenu(owner, new ModelAccessor(this));
    }

}
