/*
 * Content panel for one dimension definition: the design tree supplies an editor for the object
 * selected on the manager's selection bus, shown in a DimensionPropertiesPanel whose callback sets
 * the bus to the item table root state.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.common.dimension.model.DimensionDefinition;
import com.misalia.app.swing.common.PanelController;
import com.misalia.app.swing.common.ContributorPanelBase;
import com.misalia.app.swing.dimension.DimensionPropertiesPanel;
import com.misalia.app.uimodel.design.TreeEditorPanel;

import javax.swing.JPanel;

class DimensionViewTab extends ContributorPanelBase {

    final Manager manager;

    DimensionViewTab(Manager manager, PanelController parent, Object dimObject) {
        super(parent, dimObject);
        this.manager = manager;
    }

    @Override
    protected JPanel buildContent() {
        // Throws ClassCastException if the current selection is not a DimensionDefinition when
        // content is built.
        final TreeEditorPanel treePanel = this.manager.model.getDesignTree().getEditor(
                (DimensionDefinition) this.manager.selectionBus.getSelectedObject());
        return new DimensionPropertiesPanel(this.manager, treePanel
                , this.manager.panelController.uiResources, this.manager.resources
                , this.manager.toolkitContext, new ItemTableSelectCallback(this));
    }
}
