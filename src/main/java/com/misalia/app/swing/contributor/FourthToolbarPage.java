package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.ActionBar;
import com.misalia.app.common.ui.TabPanelSource;

import javax.swing.Box;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * The workspace panel's toolbar while the submission is submitted (the workspace is locked): the
 * contributor reflects or withdraws their own; for a participant's, the values are reflected or
 * received, and it is withdrawn by the deputy, returned or approved. The status list follows.
 */
class FourthToolbarPage extends TabPanelSource {

    final ContributorPanel2 owner;

    FourthToolbarPage(ContributorPanel2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected JPanel createPanel() {
        ActionBar bar = new ActionBar(owner.frame, owner.uiModel.getBarModel(), owner.resources);
        owner.addLaunchExcelButton(bar);
        if (owner.uiModel.isOwnEntry()) {
            owner.addReflectButton(bar);
            owner.addWithdrawButton(bar);
        } else {
            if (owner.uiModel.getStatus() != null && owner.uiModel.getStatus().isReflectable()) {
                owner.addReflectButton(bar);
            } else {
                owner.addReceiveButton(bar);
            }
            if (owner.uiModel.canActAsDeputy()) {
                owner.addWithdrawByDeputyButton(bar);
            }
            owner.addReturnButton(bar);
            owner.addApproveButton(bar);
        }
        bar.addItem(Box.createHorizontalStrut(10), ActionBar.SPACING);
        owner.addStatusListButton(bar);
        return bar;
    }

    @Override
    protected boolean isActive() {
        if (owner.uiModel.isDocumentMode() || owner.uiModel.isPreviewing()) {
            return false;
        }
        return owner.uiModel.isLocked();
    }

    @Override
    protected boolean accepts(JPanel panel, Object oldSelection, Object newSelection) {
        return true;
    }

    @Override
    protected JMenuBar menuBarFor(JPanel panel) {
        return owner.createMenuBar();
    }
}
