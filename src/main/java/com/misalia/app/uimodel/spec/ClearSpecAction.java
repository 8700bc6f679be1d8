/*
 * Removes the selected axis element from the document, clears the selection, then marks the editor
 * dirty and refreshes its views.
 */
package com.misalia.app.uimodel.spec;

import com.misalia.app.common.ui.AbstractCommand;

class ClearSpecAction extends AbstractCommand {

    final DocumentSpecEditor owner;

    ClearSpecAction(DocumentSpecEditor owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        return owner.canLinkCells();
    }

    @Override
    public void execute() {
        // Must run before the selection is cleared, because the getter returns null once nothing
        // is selected.
        owner.getAxisElementSpec().remove();
        owner.clearSelectedSpec();
        owner.markChangedAndRefresh();
    }

}
