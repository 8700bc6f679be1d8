package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.ActionBar;
import com.misalia.app.common.ui.TabPanelSource;

import javax.swing.Box;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * The workspace panel's toolbar while the submission is prepared for submitting: Excel, the
 * check, and the submit button of the contributor or of the deputy, then the status list.
 */
class ThirdToolbarPage extends TabPanelSource {

    final ContributorPanel2 owner;

    ThirdToolbarPage(ContributorPanel2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected JPanel createPanel() {
        ActionBar bar = new ActionBar(owner.frame, owner.uiModel.getBarModel(), owner.resources);
        owner.addLaunchExcelButton(bar);
        owner.addVerifyButton(bar);
        if (owner.uiModel.isOwnEntry()) {
            owner.addSubmitButton(bar);
        } else if (owner.uiModel.canActAsDeputy()) {
            owner.addSubmitByDeputyButton(bar);
        }
        bar.addItem(Box.createHorizontalStrut(10), ActionBar.SPACING);
        owner.addStatusListButton(bar);
        return bar;
    }

    @Override
    protected boolean isActive() {
        // Never together with the editing toolbar (FirstToolbarPage).
        return !owner.uiModel.isDocumentMode() && owner.uiModel.isPreviewing();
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
