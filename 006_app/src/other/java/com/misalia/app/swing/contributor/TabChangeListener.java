/*
 * Keeps the active state of the reports and submission-status panels in step with the selected tab
 * of ContributorTabs.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.swing.browser.ReportsPanel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener
        implements ChangeListener
{//begin class
    final Contributor owner;

    final ContributorTabs tabs;
    final SubmissionStatusPanel statusPanel;
    final ReportsPanel reportsPanel;

    TabChangeListener(
        Contributor owner,
        ContributorTabs tabs,
        SubmissionStatusPanel statusPanel,
        ReportsPanel reportsPanel)
    {//begin constructor
        this.owner = owner;
        this.tabs = tabs;
        this.statusPanel = statusPanel;
        this.reportsPanel = reportsPanel;
    }//end constructor

        @Override
        public void stateChanged(ChangeEvent e)
    {//begin method
        // Indexes follow the order the tabs were added: 0 is reports and 1 is submission status.
        int activeRow = tabs.getModel().getSelectedIndex();

        // At most one panel is active; with no selection (index -1) both are inactive.
        statusPanel.setActive(activeRow == 1);
        reportsPanel.setActive(activeRow == 0);

                // Only the reports panel is refreshed when it is selected; selecting index 1 only
                // activates the status panel.
                if (activeRow == 0) {
            reportsPanel.refresh();
        }
    }//end method

}//end class
