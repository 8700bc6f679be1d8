package com.misalia.app.uimodel.design;

import com.misalia.app.common.binding.EnabledAction;

/**
 * Stores the edited dimension with its members on the server, in spite of the warnings of its
 * checks, and reads it again.
 */
class SaveAction extends EnabledAction {

    final TreeEditorController owner;

    SaveAction( TreeEditorController owner ) {
        super();
        this.owner = owner;
    }

    @Override
    protected void perform() {
        owner.save( true );
    }

    /** Enabled while the dimension is loaded and may be edited. */
    @Override
    public boolean isEnabled() {
        return owner.canValidate() && owner.isEditable();
    }
}
