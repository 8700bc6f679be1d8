package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.TabPanelSource;

import javax.swing.JPanel;

/**
 * The workspace panel's tables while no package is selected or its sheets cannot be chosen: the
 * package and submission tables only. LeftDockSecondPage covers the other case.
 */
class LeftDockFirstPage extends TabPanelSource {

    final ContributorPanel2 owner;

    LeftDockFirstPage(ContributorPanel2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected JPanel createPanel() {
        return owner.buildMainPanel(false);
    }

    @Override
    protected boolean isActive() {
        return owner.uiModel.getSelectedPackageIndex() < 0 || !owner.uiModel.canSelectForm();
    }

    @Override
    protected boolean accepts(JPanel panel, Object oldSelection, Object newSelection) {
        return true;
    }
}
