package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.TabPanelSource;

import javax.swing.JPanel;

/**
 * The workspace panel's tables while a package is selected whose sheets can be chosen: the
 * package, submission and sheet tables.
 */
class LeftDockSecondPage extends TabPanelSource {

    final ContributorPanel2 owner;

    LeftDockSecondPage(ContributorPanel2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected JPanel createPanel() {
        return owner.buildMainPanel(true);
    }

    @Override
    protected boolean isActive() {
        return owner.uiModel.getSelectedPackageIndex() >= 0 && owner.uiModel.canSelectForm();
    }

    @Override
    protected boolean accepts(JPanel panel, Object oldSelection, Object newSelection) {
        return true;
    }
}
