/*
 * Content panel for one ledger definition: the ledger design returns an editor model for the
 * object selected on the selection bus, shown in a LedgerEditPanel whose callback sets the bus to
 * the ledger root state.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.domain.design.structure.LedgerDefinition;
import com.misalia.app.swing.common.PanelController;
import com.misalia.app.swing.common.ContributorPanelBase;
import com.misalia.app.swing.ledgerdef.LedgerEditPanel;
import com.misalia.app.uimodel.dimension2.DimensionModel;

import javax.swing.JPanel;

class LedgerViewTab extends ContributorPanelBase {

    final Manager manager;

    LedgerViewTab(Manager manager, PanelController parent, Object ledgerObject) {
        super(parent, ledgerObject);
        this.manager = manager;
    }

    @Override
    protected JPanel buildContent() {
        // Throws ClassCastException if the current selection is not a LedgerDefinition when
        // content is built.
        final DimensionModel ledgerPanel = this.manager.model.getLedgerDesign().getEditor(
                (LedgerDefinition) this.manager.selectionBus.getSelectedObject());
        return new LedgerEditPanel(
                this.manager, ledgerPanel
                , this.manager.panelController.uiResources, this.manager.resources
                , this.manager.toolkitContext, new LedgerSelectCallback(this));
    }
}
