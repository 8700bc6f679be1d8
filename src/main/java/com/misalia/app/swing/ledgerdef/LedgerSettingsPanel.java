/*
 * Wraps a member panel, built by MemberToolbarFactory from the application context, the ledger
 * definition model and its member list, in the center of a BorderLayout so that it takes all of
 * this panel's space.
 */
package com.misalia.app.swing.ledgerdef;

import com.misalia.app.common.mlgadgets.MemberToolbarFactory;
import com.misalia.app.uimodel.ledgerdef.LedgerDefinitionModel;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.basis.util.logging.AuditLogger;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Panel holding the item table of the ledger definition
 *
 */
class LedgerSettingsPanel extends JPanel {

    private static final AuditLogger LOG = new AuditLogger(LedgerSettingsPanel.class);

    private final LedgerDefinitionModel model;

    private final AppContext service;

    /**
     * Constructor
     *
     * @param model   Ledger definition model
     * @param service Application context
     */
    LedgerSettingsPanel(final LedgerDefinitionModel model, AppContext service) {
        this.model = model;
        this.service = service;
        this.initLayout();
    }

    private void initLayout() {
        this.setLayout(new BorderLayout());
        this.add(this.createTablePanel(), BorderLayout.CENTER);
    }

    /**
     * Builds a new factory panel on each call; initLayout calls it once, from the constructor.
     */
    private JPanel createTablePanel() {
        return MemberToolbarFactory.createPanel(this.service, this.model, this.model.getMemberList());
    }

}
