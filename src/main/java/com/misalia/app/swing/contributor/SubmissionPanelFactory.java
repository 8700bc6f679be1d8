package com.misalia.app.swing.contributor;

import com.misalia.app.common.view.TabPage;
import com.misalia.app.uimodel.contributor.SelectionState;

import javax.swing.JPanel;

/**
 * The notes page of a workspace's submission: shown while a workspace is selected.
 */
final class SubmissionPanelFactory extends TabPage {

    final SubmissionNotesPanel owner;

    SubmissionPanelFactory(SubmissionNotesPanel owner) {
        this.owner = owner;
    }

    @Override
    protected boolean isActive() {
        return owner.contentController.getContent() == SelectionState.WORKSPACE_SELECTED;
    }

    @Override
    protected JPanel buildPanel() {
        return owner.createNotesPanel();
    }
}
