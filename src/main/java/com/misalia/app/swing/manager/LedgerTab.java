/*
 * Tab page for ledgers whose menu bar and navigation panel come from the Manager; the panel is
 * built over the ledger design tree with the ledger navigation and new-ledger caption keys.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.common.view.TabPage;
import com.misalia.app.uimodel.admin.PermissionEvent;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

class LedgerTab extends TabPage {

    final Manager manager;

    LedgerTab(Manager manager) {
        this.manager = manager;
    }

    @Override
    protected JMenuBar createMenuBar(JPanel dimensionTypePopup) {
        return this.manager.createLedgerMenuBar();
    }

    @Override
    protected JPanel createContentPanel() {
        return this.manager.createNavigationPanel(this.manager.model
                .getLedgerDesign().getTree(),
                "nav.item.ledger", "menu.new.ledger");
    }

    @Override
    protected boolean isActive() {
        // Active only in the ledger root state, the state LedgerSelectCallback sets.
        return this.manager.selectionBus.getState()
                       == PermissionEvent.DESIGN_LEDGER_ROOT_SELECTED;
    }
}
