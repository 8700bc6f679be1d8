/*
 * Tab page active exactly when the model is inactive; its panel comes from the view's buildPanel
 * with the flag false. It mirrors ContributorActiveTab, which is active under the opposite
 * condition.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.view.TabPage;

import javax.swing.JPanel;

class ContributorInactiveTab extends TabPage {

    final ContributorView outer;
    ContributorInactiveTab(ContributorView outer) {
        this.outer = outer;
    }

    @Override
    protected JPanel createPanel() {
        return outer.buildPanel(false);
    }

    @Override
    protected boolean isActive() {
        if (outer.model.isInactive()) {
            return true;
        }
        return false;
    }

}
