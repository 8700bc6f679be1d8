/*
 * Tree provider keyed by the current item set. createTree() delegates to the model, which builds a
 * TreeModelAdapter that reports tree edits back as content changes.
 */
package com.misalia.app.uimodel.selection;

import com.misalia.app.common.binding.TreeSource;
import com.misalia.app.common.binding.ExecuteWizardPage;

class RootProvider implements ExecuteWizardPage {

    final CandidateModel model;

    RootProvider(final CandidateModel model) {
        this.model = model;
    }

    public Object getKey() {
        return this.model.getCurrentSet();
    }

    public TreeSource createTree() {
        return this.model.createTreeModel();
    }
}
