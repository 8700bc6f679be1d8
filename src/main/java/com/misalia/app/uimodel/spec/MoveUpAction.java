/*
 * Mirror of the move-down command with a step of -1: enabled while the editor is active and its
 * RowColumnSpec element can move up, then moved, marked changed and refreshed.
 */
package com.misalia.app.uimodel.spec;

import com.misalia.app.common.spec.RowColumnSpec;
import com.misalia.app.common.ui.AbstractCommand;

/**
 * Moves the row or column chosen one place up among those beside it.
 */
class MoveUpAction extends AbstractCommand {
    final DocumentSpecEditor owner;

    MoveUpAction(DocumentSpecEditor owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        return owner.isActive() && owner.getAxisElementSpec() instanceof RowColumnSpec
                && ((RowColumnSpec) owner.getAxisElementSpec()).canMove(-1);
    }

    /**
     * Relies on isEnabled having held: the element is cast without a test, so any other kind would
     * throw ClassCastException.
     */
    @Override
    public void execute() {
        ((RowColumnSpec) owner.getAxisElementSpec()).move(-1);
        owner.markChangedAndRefresh();
    }
}
