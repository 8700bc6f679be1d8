/*
 * Keeps the model's acceptance-tab flag in step with the user's tab choice: index 0 sets it true,
 * and any other index sets it false, including -1 when no tab is selected.
 */
package com.misalia.app.swing.contributor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener
{
    final ContributorTabbedPane tabs;
    final ContributorPanel owner;

    TabChangeListener(ContributorPanel panel, ContributorTabbedPane statusTabs)
    {
        owner = panel;
        tabs = statusTabs;
    }

    @Override
    public void stateChanged(ChangeEvent event)
    {
        int idx = tabs.getModel().getSelectedIndex();
        boolean inboundFlag = (idx == 0); // acceptance tab is selected

        owner.model.setAcceptanceTabSelected(inboundFlag);
    }
}
