/*
 * Detail tab for the state with submissions, whose panel comes from createThirdPanel. It is active
 * only when detail is shown and the submission state has submissions, the counterpart of
 * SecondPanelTab. Each time it is shown, the panel is refreshed as a SubmissionBrowserPanel.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.view.TabPage;

import javax.swing.JPanel;

class ThirdPanelTab extends TabPage {

    final ContributorView outer;
    ThirdPanelTab(ContributorView outer) {
        this.outer = outer;
    }

    @Override
    protected JPanel createPanel() {
        return outer.createThirdPanel();
    }

    @Override
    protected boolean isActive() {
        if (outer.isDetailShown()) {
            if (outer.model.getSubmissionState().hasSubmissions()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onShow(JPanel panel) {
        // createThirdPanel must return a SubmissionBrowserPanel, or this cast throws
        // ClassCastException.
        SubmissionBrowserPanel browserPanel = (SubmissionBrowserPanel) panel;
        
        // The refresh happens on every show, so the browser reloads whenever the tab is shown
        // again.
        browserPanel.refresh();
    }

}
