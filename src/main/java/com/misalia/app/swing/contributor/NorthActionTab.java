package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.JPanel;

/**
 * The north tables while no package is selected or its forms cannot be chosen: packages and
 * submissions only. Counterpart of NorthSubmitTab.
 */
class NorthActionTab
    extends DimensionNavigator
{
    final ContributorEditorPanel owner;
    NorthActionTab( ContributorEditorPanel owner) {
        this.owner = owner;
    }
    @Override protected JPanel createPanel() {
        return owner.createTablesPanel( false);
    }
    @Override protected boolean isApplicable() {
        return owner.model.getSelectedPackageIndex() < 0 || !owner.model.canSelectForm();
    }
    @Override protected boolean acceptsChange(
        JPanel oldTab, Object oldValue, Object newValue
    ) {
        return true;
    }
}
