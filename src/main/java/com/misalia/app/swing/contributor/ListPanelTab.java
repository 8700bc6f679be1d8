/*
 * A navigator tab that shows the owner's basic editor panel when the owner can edit and the edit
 * target is not browse-only.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.JPanel;

class ListPanelTab
    extends DimensionNavigator
{
    final ContributorEditorPanel owner;
    ListPanelTab( ContributorEditorPanel owner) {
        this.owner = owner;
    }
    @Override protected JPanel createPanel() {
        return owner.createBasicEditorPanel();
    }
    @Override protected boolean isApplicable() {
        return owner.canEdit() &&
            !owner.model.getEditTarget().isBrowseOnly();
    }
}
