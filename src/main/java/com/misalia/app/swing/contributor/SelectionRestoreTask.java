/*
 * Command handed to the workspace editor. When closed, it sets the shared selection back to the
 * previous value the holder reported at the time this task was constructed.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.uimodel.contributor.SelectionState;

class SelectionRestoreTask extends AbstractCommand {
    SelectionState savedSelection;
    final WorkspaceTabSupplier owner;

    SelectionRestoreTask(WorkspaceTabSupplier owner) {
        this.owner = owner;
        // Captured now, when WorkspaceTabSupplier builds the editor, not later when close runs.
        savedSelection = owner.owner.selection.getPreviousValue();
    }

    @Override
    protected void close() {
        owner.owner.selection.setValue(savedSelection);
    }
}
