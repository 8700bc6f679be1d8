/*
 * Content panel for the ledger mask: unlike the design view tabs it ignores the selection bus and
 * builds a LedgerMaskPanel over the single text edit model the manager's model returns, passing no
 * select callback.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.PanelController;
import com.misalia.app.swing.common.ContributorPanelBase;
import com.misalia.app.swing.ledgermask.LedgerMaskPanel;
import com.misalia.app.uimodel.text.TextEditModel;

import javax.swing.JPanel;

class LedgerMaskTab extends ContributorPanelBase {

    final Manager manager;

    LedgerMaskTab(Manager manager, PanelController parent, Object ledgerMaskObject) {
        super(parent, ledgerMaskObject);
        this.manager = manager;
    }

    @Override
    protected JPanel buildContent() {
        final TextEditModel ledgerMaskModel = this.manager.model.getLedgerMaskModel();
        return new LedgerMaskPanel(this.manager, ledgerMaskModel
                , this.manager.panelController.uiResources, this.manager.resources
                , this.manager.toolkitContext);
    }
}
