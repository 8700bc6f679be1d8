/*
 * Passes a model change on to the base modified-mark handling only when the model is the form
 * selected in the contributor's active tab. Every other change is ignored.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.swing.common.ModifiedMarkListener;
import com.misalia.app.swing.common.WindowTitleUpdater;
import com.misalia.app.uimodel.formgadgets.DocumentFormModel;

class SelectedGadgetView extends ModifiedMarkListener {

    final Contributor contributor;

    SelectedGadgetView (Contributor contributor, WindowTitleUpdater titleSetter) {
        super (titleSetter);
        this.contributor = contributor;
    }

    @Override
    public void modelChanged (com.misalia.framework.ui.model.UiModel model) {

        // Returns early until both tabs exist, so changes that arrive before setup are dropped.
        if (contributor.reportsTab == null  ||  contributor.submissionTab == null)
            return;

        if (! (model instanceof DocumentFormModel))
            return;

        if (contributor.tabIndex == 0) {
            if (model.equals (contributor.reportsTab.getSelectedForm())) {
                super.modelChanged (model);
            }
        } else if (contributor.tabIndex == 1) {
            // On the submission tab a form counts only when the tab has a selection, which matches
            // how the title is chosen when tabs switch.
            if (contributor.submissionTab.hasSelection()  && model.equals (contributor.submissionTab.getSelectedForm())) {
                super.modelChanged (model);
            }
        }
    }
}
