/*
 * Tab page shown while the model is not inactive; its panel is built by the view with the flag
 * true. It is the exact complement of ContributorInactiveTab, so for any model state exactly one
 * of the two reports active.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.view.TabPage;

import javax.swing.JPanel;

class ContributorActiveTab extends TabPage {

    final ContributorView outer;
    ContributorActiveTab(ContributorView outer) {
        this.outer = outer;
    }

    @Override
    protected JPanel createPanel() {
        return outer.buildPanel(true);
    }

    @Override
    protected boolean isActive() {
        if (outer.model.isInactive()) {
            return false;
        }
        return true;
    }

}
