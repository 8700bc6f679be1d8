package com.misalia.app.uimodel.editor;

/**
 * The model of one settings item that a settings page edits and applies: load() reads it from the
 * server, applyEnabled(flag) sends the change, isChanged()/canApply() say whether there is one.
 */
public abstract class ItemEditorModel extends AbstractEditorUiModel {

    protected ItemEditorModel() {
        super();
    }

    protected ItemEditorModel(com.misalia.app.common.ui.ModelContext context) {
        super(context);
    }

    protected ItemEditorModel(com.misalia.app.common.ui.PropertyOwner parent) {
        super(parent);
    }

    protected ItemEditorModel(com.misalia.app.common.ui.PropertyOwner parent, com.misalia.app.common.ui.ModelScope scope) {
        super(parent, scope);
    }

    protected ItemEditorModel(com.misalia.app.common.ui.PropertyOwner parent, com.misalia.app.common.ui.ModelContext context,
            com.misalia.app.common.ui.ModelScope scope) {
        super(parent, context, scope);
    }

    /** Reads the item from the server. */
    public abstract void load();

    /** Applies the item's enabled state on the server. */
    public abstract void applyEnabled(boolean enable);

    /** The session the model's requests go through. */
    public abstract Object getBus();

    /** Reads the item anew (load). */
    @Override
    public void update() {
        load();
    }

    /** Applies the change (applyEnabled). */
    @Override
    public void applyChange(boolean confirmed) {
        applyEnabled(confirmed);
    }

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

    /** Whether the editor offers to delete the item: only a model that can delete it says so. */
    public boolean isDeletable() {
        return false;
    }

    /** Whether the editor offers to save the item. */
    public boolean isSavable() {
        return true;
    }

    /** Deletes the item on the server; a model that is deletable overrides it. */
    public void delete() {
        throw new UnsupportedOperationException("This item can not be deleted.");
    }

    /** The editor's save: applies the item with the flag, after which nothing is left to apply. */
    public void setValue(boolean value) {
        applyEnabled(value);
        setChanged(false);
    }

    /** Takes over the editor's input (applies it). */
    public void commit() {
        setValue(true);
    }

    /** Tells the observer (a panel that shows or hides its parts) of each change of the model. */
    public void addSelectionObserver(com.misalia.framework.ui.model.SelectionObserver observer) {
        addObserver(observer);
    }
}
