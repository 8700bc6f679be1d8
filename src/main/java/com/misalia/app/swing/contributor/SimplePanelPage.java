package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.TabPanelSource;

import javax.swing.JPanel;

/**
 * Supplies the submission-detail tab page. The page is active only while the owner is read-only,
 * and it accepts every selection change.
 */
class SimplePanelPage extends TabPanelSource {

    final ContributorPanel2 owner;

    SimplePanelPage(ContributorPanel2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected JPanel createPanel() {
        return owner.createSubmissionDetailPanel();
    }

    @Override
    protected boolean isActive() {
        // The result depends only on the owner's read-only state.
        return owner.isReadOnly();
    }

    @Override
    protected boolean accepts(JPanel panel, Object oldSelection,
                              Object newSelection) {
        return true;
    }
}
