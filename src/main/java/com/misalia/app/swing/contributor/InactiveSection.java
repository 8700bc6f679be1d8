package com.misalia.app.swing.contributor;

import com.misalia.app.common.view.Section;

import javax.swing.JPanel;

/**
 * Complement of ActiveSection: the test negates the same condition, so for one model state
 * exactly one of the two applies.
 */
class InactiveSection extends Section {
    InactiveSection(ContributorEditorPanel owner) {
        this.owner = owner;
    }

    protected JPanel createPanel() {
        return owner.createTablesPanel(true);
    }

    protected boolean isApplicable() {
        return !(owner.model.getSelectedPackageIndex() < 0 || !owner.model.canSelectForm());
    }

    final ContributorEditorPanel owner;
}
