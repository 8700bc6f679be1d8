package com.misalia.app.swing.common;

import com.misalia.framework.ui.action.Action2;

/**
 * Hides the report parameters dialog and records that it was closed.
 */
final class CloseGuard extends Action2 {
    final ReportParamsDialog owner;
    
    /** whether this dialog closed. */
    boolean closed;

    CloseGuard(ReportParamsDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean canPerform() {
        // Enabled only when the model reports it is complete.
        return owner.getModel().isComplete();
    }

    @Override
    public void execute() {
        // The dialog is hidden, not disposed, and then marked closed.
        owner.setVisible(false);
        closed = true;
    }

}
