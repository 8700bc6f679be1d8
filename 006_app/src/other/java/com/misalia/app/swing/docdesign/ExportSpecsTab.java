/*
 * Lazily builds an ExportSpecsPanel for the owner's export specs, using the owner's frame, context
 * and settings. The tab counts as applicable only while the model's export-specs state is active.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.actions.LazyTab;
import com.misalia.app.uimodel.docdesign.ExportSpecsModel;

import javax.swing.JPanel;

class ExportSpecsTab  extends LazyTab {

    final DocDesignTabs owner;

    ExportSpecsTab(final DocDesignTabs owner) {
        this.owner = owner;
    }

    @Override
    protected JPanel createPanel() {
        final ExportSpecsModel specs = this.owner.model.getExportSpecs();
        return new ExportSpecsPanel(this.owner.frame, this.owner.context, this.owner.settings, specs);
    }

    @Override
    protected boolean isApplicable() {
        // Gates the tab on the export-specs state's active flag.
        return this.owner.model.getExportSpecsState().isActive();
    }
}
