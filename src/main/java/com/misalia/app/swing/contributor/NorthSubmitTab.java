package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.JPanel;

/**
 * The north tables while a package is selected whose forms can be chosen: packages, submissions
 * and the package's sheets. NorthActionTab covers the other case, so the two never apply together.
 */
class NorthSubmitTab
    extends DimensionNavigator
{
    final ContributorEditorPanel owner;
    NorthSubmitTab( ContributorEditorPanel owner) {
        this.owner = owner;
    }
    @Override protected JPanel createPanel() {
        return owner.createTablesPanel( true);
    }
    @Override protected boolean isApplicable() {
        return owner.model.getSelectedPackageIndex() >= 0 && owner.model.canSelectForm();
    }
    @Override protected boolean acceptsChange(
        JPanel oldTab, Object oldValue, Object newValue
    ) {
        return true;
    }
}
