package com.misalia.app.swing.contributor;

import com.misalia.app.common.view.TabPage;
import com.misalia.app.uimodel.contributor.SelectionState;

import javax.swing.JPanel;

/**
 * The notes page of the status list: shown while the status list is selected.
 */
final class AcceptancePanelFactory extends TabPage {

    final SubmissionNotesPanel owner;

    AcceptancePanelFactory(SubmissionNotesPanel owner) {
        this.owner = owner;
    }

    @Override
    protected boolean isActive() {
        return owner.contentController.getContent() == SelectionState.STATUS_LIST_SELECTED;
    }

    @Override
    protected JPanel buildPanel() {
        return owner.createNotesPanel();
    }
}
