package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.model.ToggleAction;

/**
 * Inserts a new member (the first mode) or removes the member kept by a cut from the dimension (the
 * second, {@link RemovePendingCommand}). A new member goes under the selected one where applied
 * with true ({@link AddChildCommand}), else after the selected one ({@link InsertSiblingCommand});
 * with nothing selected it goes after the top members ({@link AddRootCommand}).
 */
final class InsertRemoveAction extends ToggleAction {

    private final DocumentModel owner;

    private final ActionMode mode;

    private final AddChildCommand addChild;

    private final InsertSiblingCommand addSibling;

    private final AddRootCommand addRoot;

    private final RemovePendingCommand remove;

    InsertRemoveAction(final DocumentModel owner, final ActionMode mode) {
        this.owner = owner;
        this.mode = mode;
        this.addChild = new AddChildCommand(owner);
        this.addSibling = new InsertSiblingCommand(owner, new SiblingOffset(1));
        this.addRoot = new AddRootCommand(owner);
        this.remove = new RemovePendingCommand(owner);
    }

    @Override
    public boolean isEnabled() {
        if (this.owner.getDocument() == null) {
            return false;
        }
        if (!this.mode.isFirst()) {
            return this.remove.isEnabled();
        }
        if (this.owner.getSelectedPath() == null) {
            return this.addRoot.isExecutable();
        }
        return this.addChild.isExecutable() || this.addSibling.isExecutable();
    }

    @Override
    protected void apply(final boolean ok) {
        if (!this.mode.isFirst()) {
            this.remove.execute();
            return;
        }
        final InsertNodeCommand command;
        if (this.owner.getSelectedPath() == null) {
            command = this.addRoot;
        } else {
            command = ok ? this.addChild : this.addSibling;
        }
        command.check();
        // The new member takes its kind and name from the dimension's defaults.
        command.insert(null, null);
    }
}
