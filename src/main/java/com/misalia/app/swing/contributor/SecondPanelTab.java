/*
 * Detail tab for the state with no submissions, with its panel from createSecondPanel. It is
 * active only when the view shows detail and the model's submission state has no submissions, the
 * exact opposite split of ThirdPanelTab.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.view.TabPage;

import javax.swing.JPanel;

class SecondPanelTab extends TabPage {

    final ContributorView outer;
    SecondPanelTab(ContributorView outer) {
        this.outer = outer;
    }

    @Override
    protected JPanel createPanel() {
        return outer.createSecondPanel();
    }

    @Override
    protected boolean isActive() {
        // Both conditions must hold; with detail hidden the tab is inactive whatever the
        // submission state.
        if (outer.isDetailShown()) {
            if (! outer.model.getSubmissionState().hasSubmissions()) {
                return true;
            }
        }
        return false;
    }

}
