/*
 * Switches the owning editor's model into editing mode, and is enabled only while that model
 * reports itself editable.
 */
package com.misalia.app.swing.script;

import com.misalia.app.common.framework.SimpleAction;

class EditAction extends SimpleAction {
    final ScriptEditorPanel owner;
    
    EditAction(ScriptEditorPanel owner) {
        this.owner = owner;
    }
    
    @Override
    public boolean isEnabled() {
        return owner.model.isEditable();
    }

    public void execute() {
        owner.model.setEditing(true);
    }
}
