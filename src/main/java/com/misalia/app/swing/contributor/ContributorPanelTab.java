/*
 * A navigator tab that shows the owner's details panel, applies only while the owner is locked,
 * and accepts every change of value without inspecting it.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.JPanel;

class ContributorPanelTab
    extends DimensionNavigator
{
    final ContributorEditorPanel owner;
    ContributorPanelTab( ContributorEditorPanel owner) {
        this.owner = owner;
    }
    @Override protected JPanel createPanel() {
        return owner.createDetailsPanel();
    }
    @Override protected boolean isApplicable() {
        return owner.isLocked();
    }
    @Override protected boolean acceptsChange(
        JPanel contents,
        Object oldValue,
        Object newValue
    ) {
        return true;
    }
}
