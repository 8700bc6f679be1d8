package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.FormGadgetBase;

/**
 * The model of one settings item that a settings page edits and applies: load() reads it from the
 * server, applyEnabled(flag) sends the change, isChanged()/canApply() say whether there is one.
 */
public abstract class ItemEditorModel extends FormGadgetBase {

    protected ItemEditorModel() {
        super();
    }

    /** Reads the item from the server. */
    public abstract void load();

    /** Applies the item's enabled state on the server. */
    public abstract void applyEnabled(boolean enable);

    /** The session the model's requests go through. */
    public abstract Object getBus();

    /** Told when the page's toggle changes. */
    public void onStateChanged(boolean onOff) {
    }

    public boolean isChanged() {
        return isDirty();
    }

    public void setChanged(boolean changed) {
        setDirty(changed);
    }

    public boolean canApply() {
        return isChanged();
    }

    /** Whether the page may change the item now. */
    public boolean canUse() {
        return isEditable();
    }
}
