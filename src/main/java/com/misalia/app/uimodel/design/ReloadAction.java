package com.misalia.app.uimodel.design;

import com.misalia.app.common.binding.EnabledAction;

/**
 * Reads the edited dimension again from the server; unsaved changes are dropped.
 */
class ReloadAction extends EnabledAction {

    final TreeEditorController owner;

    ReloadAction( TreeEditorController owner ) {
        super();
        this.owner = owner;
    }

    @Override
    protected void perform() {
        owner.load();
    }

    /** Enabled while the dimension is loaded. */
    @Override
    public boolean isEnabled() {
        return owner.canValidate();
    }
}
