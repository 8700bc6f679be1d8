/*
 * Tab page whose panel comes from createFirstPanel. It is active while the view reports the first
 * panel as shown, and its shouldUpdate returns true whatever the old and new values are.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.view.TabPage;

import javax.swing.JPanel;

class FirstPanelTab extends TabPage {

    final ContributorView outer;
    FirstPanelTab(ContributorView outer) {
        this.outer = outer;
    }

    @Override
    protected JPanel createPanel() {
        return outer.createFirstPanel();
    }

    @Override
    protected boolean isActive() {
        return outer.isFirstPanelShown();
    }

    @Override
    protected boolean shouldUpdate(JPanel panel,
            Object oldValue, Object newValue) {
        return true;
    }

}
