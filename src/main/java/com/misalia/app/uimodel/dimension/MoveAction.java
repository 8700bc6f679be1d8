package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.ui.ButtonAction;

/**
 * Moves the member kept by a cut beside the selected member: before it (move up, the first mode) or
 * after it (move down, the second) ({@link MovePendingCommand}).
 */
final class MoveAction extends ButtonAction {

    private final MovePendingCommand command;

    MoveAction(final DocumentModel owner, final ActionMode mode) {
        this.command = new MovePendingCommand(owner, new SiblingOffset(mode.isFirst() ? 0 : 1));
    }

    @Override
    public boolean isActionEnabled() {
        return this.command.isEnabled();
    }

    @Override
    protected void run() {
        this.command.execute();
    }
}
