/*
 * Builds a new PanelEditor for the owner on every call, ignoring the element, and gives it a
 * PanelSource linked back to this factory.
 */
package com.misalia.app.uimodel.transfer;

import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.uimodel.panel.PanelEditor;
import com.misalia.framework.ui.model.MenuHost;

class PanelFactory implements ModelFactory {

    final DimensionUiModel owner;

    PanelFactory(DimensionUiModel owner) {
        this.owner = owner;
    }

    @Override
    public MenuHost create(Object element) {
        return new PanelEditor(owner, new PanelSource(this));
    }

}
