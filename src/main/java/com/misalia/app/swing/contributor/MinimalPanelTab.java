/*
 * A fallback navigator tab whose toolbar holds only the status-list button; it applies in any
 * stage other than edit, submit or approval.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.ToolBarPanel;
import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

class MinimalPanelTab
    extends DimensionNavigator
{
    final ContributorEditorPanel owner;
    MinimalPanelTab( ContributorEditorPanel owner) {
        this.owner = owner;
    }
    @Override protected JPanel createPanel() {
        ToolBarPanel toolbar =
            new ToolBarPanel(
                owner.model.getActionContext(),
                owner.messages
            );
        owner.addStatusListButton( toolbar);
        return toolbar;
    }
    @Override protected boolean isApplicable() {
        // Each stage check returns early: a model in the submit stage yields false here and leaves
        // the submit-stage tab to apply. This tab applies only when all three flags are false.
        if ( owner.model.isEditStage() ) { return false; }
        if ( owner.model.isSubmitStage() ) { return false; }
        if ( owner.model.isApprovalStage() ) { return false; }
        return true;
    }
    @Override protected boolean acceptsChange(
        JPanel oldTab, Object oldValue, Object newValue
    ) {
        return true;
    }
    @Override protected JMenuBar getMenuBar( JPanel tab) {
        return owner.createMenuBar();
    }
}
