package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.ModelHolder;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The {@link EditorModel} of the dimension and route editors: besides loading and saving, such an
 * editor may be removed, applied or discarded, and it may be locked.
 */
public abstract class AbstractEditorModel extends EditorModel {

    protected AbstractEditorModel(PropertyOwner parent) {
        super(parent);
    }

    protected AbstractEditorModel(PropertyOwner parent, ModelContext context) {
        super(parent, context);
    }

    /** Whether the edited object can be read now. */
    public boolean isLoadable() {
        return true;
    }

    /** Whether the edited object can be stored now. */
    public boolean isSavable() {
        return isEditable();
    }

    /** Whether the edited object is locked against changes. */
    public boolean isLocked() {
        return false;
    }

    /** Removes the edited object: the editor's {@link #delete(boolean)}. */
    public void remove(boolean force) {
        delete(force);
    }

    /** Whether the changes can be applied apart from saving. */
    public boolean isApplicable() {
        return false;
    }

    /** Applies the changes; an editor that applies them apart from saving overrides this. */
    public void apply(boolean each) {
    }

    /** Drops the unsaved changes by reading the edited object again. */
    public void discard() {
        load();
    }

    /** Registers a sub-model, so that this model's changes reach it. */
    protected void addSubModel(BindingNode model) {
        addChildModel(model);
    }

    /** Registers a holder of sub-models, so that this model's changes reach them. */
    protected void addHolder(ModelHolder holder) {
        addChildModel(holder);
    }
}
