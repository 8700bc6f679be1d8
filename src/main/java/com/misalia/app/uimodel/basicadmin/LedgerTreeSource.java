/*
 * Tree source for the edition panel. Its key is the panel's current operation, and its content is
 * that operation turned into an edition tree, which is empty when there is no operation.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.app.common.binding.ExecuteWizardPage;
import com.misalia.app.common.ui.TreeContent;

class LedgerTreeSource implements ExecuteWizardPage {
    final LedgerEditionPanel owner;

    LedgerTreeSource(final LedgerEditionPanel model) {
        owner = model;
    }

    public Object getKey() {
        return owner.current;
    }

    public TreeContent build() {
        return LedgerEditionPanel.buildEditions(owner.current);
    }
}
