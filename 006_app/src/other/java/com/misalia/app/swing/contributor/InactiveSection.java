package com.misalia.app.swing.contributor;

import com.misalia.app.common.view.Section;

import javax.swing.JPanel;

/**
 * Complement of ActiveSection: the test negates the same isActive() call, so for one model state
 * exactly one of the two applies.
 */
class InactiveSection extends Section {
    InactiveSection(ContributorEditor owner) {
        this.owner = owner;
    }

    protected JPanel createPanel() {
        return ContributorEditor.createSectionPanel(owner, true);
    }

    protected boolean isApplicable() {
        return !owner.model.isActive();
    }

    final ContributorEditor owner;
}
