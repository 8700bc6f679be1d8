/*
 * Keeps the Contributor in step with the selected tab. It stores the selected index on the
 * contributor, marks the matching tab active, swaps the matching toolbar into the top panel and
 * fills it. It then installs the tab and sets the window title from the selected form's status
 * text. Index 0 is the reports tab and index 1 the submission tab; any other index only marks both
 * tabs inactive.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.uimodel.formgadgets.DocumentFormModel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabSelectionListener implements ChangeListener {

    final ContributorTabs tabs;
    final Contributor contributor;

    /**
     *
     * @param tabs The JTabbedPane in the attention of this listener.
     */
    TabSelectionListener (Contributor contributor, ContributorTabs tabs) {

        this.contributor = contributor;
        this.tabs = tabs;
    }

    @Override
    public void stateChanged (ChangeEvent e) {

		// With index -1 (no tab selected), or any value other than 0 and 1, both tabs become
		// inactive and the top panel is left as it was.
		contributor.tabIndex = tabs.getModel().getSelectedIndex();

        contributor.submissionTab.setActive (contributor.tabIndex == 1);
        contributor.reportsTab.setActive (contributor.tabIndex == 0);

        if (contributor.tabIndex == 0) {
            contributor.reportsTab.refresh();
            // Calling removeAll before add keeps exactly one toolbar in the top panel.
            contributor.topPanel.removeAll();
            contributor.topPanel.add (contributor.topToolBar);
            contributor.topToolBarFactory.populate (contributor);
            contributor.reportsTab.install (contributor);

            DocumentFormModel formModel = contributor.reportsTab.getSelectedForm();
            contributor.titleSetter.update (formModel == null  ?  ""  :  formModel.getStatusText());
        } else if (contributor.tabIndex == 1) {

            contributor.topPanel.removeAll();
            contributor.topPanel.add (contributor.bottomToolBar);
            contributor.bottomToolBarFactory.populate (contributor);

            contributor.submissionTab.install (contributor);

            // Without a selection the title is cleared instead of being read from a form.
            if (contributor.submissionTab.hasSelection()) {
                DocumentFormModel formModel = contributor.submissionTab.getSelectedForm();
                contributor.titleSetter.update (formModel == null  ?  ""  :  formModel.getStatusText());
            } else {
                contributor.titleSetter.update ("");
            }
        }
    }
}
