/*
 * Builds the form list panel for the form selected in the manager's panel holder. The selection is
 * cast to FormId, its detail model is fetched from the manager's form list models, and a
 * FormListPanel is created with the shared dependencies, bundles and tree renderer. It also gets a
 * FormDesignSelectListener bound to this tab.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.core.model.workflow.FormId;
import com.misalia.app.swing.common.AbstractPanelBuilder;
import com.misalia.app.swing.common.PanelDependencies;
import com.misalia.app.swing.formdesign.FormListPanel;
import com.misalia.app.uimodel.designform.FormDetailPanel;

import javax.swing.JPanel;

class FormDesignTab extends AbstractPanelBuilder {
    final Manager manager;
    
    FormDesignTab(final Manager manager, final PanelDependencies dependencies, Object panelID) {
        super(dependencies, panelID);
        this.manager = manager;
    }

    @Override
    protected JPanel buildPanel() {
        // The holder's selection must be a FormId here; any other type throws ClassCastException.
        FormId dimensionID = (FormId)manager.panelHolder.getSelected();
        FormDetailPanel detailPanel = manager.model.getFormListModels().getModel(dimensionID);
        return new FormListPanel(manager, detailPanel, manager.formFactory.dependencies, manager.bundleProvider, manager.treeRenderer, new FormDesignSelectListener(this));
    }   
}
