package com.misalia.app.uimodel.editor;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * The base of an editor of one item of a list page (a design table, a permission): an {@link
 * EditorModel} whose steps those editors give. A save applies the flag (whether to force it), a
 * delete stores it, and after either the page is shown anew.
 */
public abstract class EditorBase extends EditorModel {

    protected EditorBase(PropertyOwner parent, Condition condition) {
        super(parent, condition instanceof ModelContext ? (ModelContext) condition : ModelContext.of(condition));
    }

    /** Saves the edits, forced or not. */
    public void applyFlag(boolean flag) {
    }

    /** Whether what the editor edits may be deleted; not by default. */
    public boolean isFlagSupported() {
        return false;
    }

    /** Whether the flag may be chosen now: while the editor may be edited. */
    public boolean isFlagEditable() {
        return isEditable();
    }

    /** Deletes what the editor edits, forced or not; none by default. */
    public void storeFlag(boolean flag) {
        throw new UnsupportedOperationException(getClass().getName() + " deletes nothing");
    }

    @Override
    public void setEditable(boolean force) {
        applyFlag(force);
    }

    @Override
    public boolean canApply() {
        return isFlagSupported();
    }

    @Override
    public void store(boolean force) {
        storeFlag(force);
    }

    @Override
    public void cancel() {
        refresh();
    }
}
