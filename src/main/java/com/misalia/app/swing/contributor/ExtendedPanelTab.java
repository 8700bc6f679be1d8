/*
 * A navigator tab for the approval stage whose panel is a toolbar. It starts with preview and
 * launch buttons, then workflow buttons chosen by whether the entry is the user's own, then a
 * 10-pixel trailing strut and the status-list button. Unlike the submit-stage tab, it keeps no
 * record of the selected row.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.ToolBarPanel;
import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.Box;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

class ExtendedPanelTab
    extends DimensionNavigator
{
    final ContributorEditorPanel owner;
    ExtendedPanelTab( ContributorEditorPanel owner) {
        this.owner = owner;
    }
    @Override protected JPanel createPanel() {
        ToolBarPanel toolbar =
            new ToolBarPanel(
                owner.model.getActionContext(),
                owner.messages
            );
        owner.addPreviewButton( toolbar);
        owner.addLaunchExcelButton( toolbar);
        // An own entry may be reflected or withdrawn. Other entries get reflect when the workflow
        // status is reflectable and receive otherwise, followed by return and approve.
        if ( owner.model.isOwnEntry() ) {
            owner.addReflectButton( toolbar);
            owner.addWithdrawButton( toolbar);
        } else {
            if ( owner.model.getWorkflowStatus().isReflectable() ) {
                owner.addReflectButton( toolbar);
            } else {
                owner.addReceiveButton( toolbar);
            }
            // Deputy withdraw is added only when the model allows acting as deputy, and it sits
            // before return and approve.
            if ( owner.model.canActAsDeputy() ) {
                owner.addWithdrawByDeputyButton( toolbar);
            }
            owner.addReturnButton( toolbar);
            owner.addApproveButton( toolbar);
        }
        toolbar.addComponent(
            Box.createHorizontalStrut( 10),
            ToolBarPanel.TRAILING
        );
        owner.addStatusListButton( toolbar);
        return toolbar;
    }
    @Override protected boolean isApplicable() {
        return owner.model.isApprovalStage();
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
