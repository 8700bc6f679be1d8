/*
 * A navigator tab for browse-only edit targets that shows the owner's detail panel and refreshes
 * it in place.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.JPanel;

class ExecutionPanelTab
    extends DimensionNavigator
{
    final ContributorEditorPanel owner;
    ExecutionPanelTab( ContributorEditorPanel owner) {
        this.owner = owner;
    }
    @Override protected JPanel createPanel() {
        return owner.createDetailPanel();
    }
    @Override protected boolean isApplicable() {
        return owner.canEdit() && owner.model.getEditTarget().isBrowseOnly();
    }
    /**
     * Assumes createDetailPanel produced a ContributorBrowserPanel; any other panel type fails
     * this cast.
     */
    @Override protected void refreshPanel( JPanel contents) {
        ((ContributorBrowserPanel)contents).refresh();
    }
}
