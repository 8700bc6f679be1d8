package com.misalia.app.uimodel.editor;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.client.command.CommandBus;
import com.misalia.client.command.CommandBusProvider;

/**
 * Base for editor models. By default a model reports unmodified and valid, and it may commit
 * exactly when it is editable.
 */
public abstract class AbstractEditorUiModel extends com.misalia.app.common.ui.FormGadgetBase {

    protected AbstractEditorUiModel() {
    }

    protected AbstractEditorUiModel(PropertyOwner parent) {
        super(parent);
    }

    protected AbstractEditorUiModel(ModelContext context) {
        super(context);
    }

    /**
     * Passes a null scope to the parent constructor.
     */
    protected AbstractEditorUiModel(PropertyOwner parent, ModelContext context) {
        super(parent, context, null);
    }

    protected AbstractEditorUiModel(PropertyOwner parent, ModelScope scope) {
        super(parent, scope);
    }

    protected AbstractEditorUiModel(PropertyOwner parent, ModelContext context, ModelScope scope) {
        super(parent, context, scope);
    }

    public abstract void update();

    /** Prepares a model that its factory has just made (the manager model calls it); nothing by default. */
    public void initialize() {
    }

    public abstract void applyChange(boolean moving);

    public boolean isModified() {
        return false;
    }

    public boolean isValid() {
        return true;
    }

    public boolean canCommit() {
        return isEditable();
    }

    /**
     * Subclasses that allow deletion must override both delete and afterDeletion. These defaults
     * always throw UnsupportedOperationException.
     */
    public void delete(boolean moving) {
        throw new UnsupportedOperationException("AbstractEditorUiModel.delete");
    }

    public void afterDeletion() {
        throw new UnsupportedOperationException("AbstractEditorUiModel.afterDeletion");
    }

    /** Marks this model as holding unsaved changes, or as saved. */
    public void setModified(boolean modified) {
        setDirty(modified);
    }

    /** The command bus of the nearest model above this one that has one (the application model); null when none. */
    public CommandBus getCommandBus() {
        for (UiModel model = getParent(); model != null; model = model.getParent()) {
            if (model instanceof CommandBusProvider)
                return ((CommandBusProvider) model).getCommandBus();
        }
        return null;
    }

    /** The scope whose value this editor edits (the one given at construction); null when none. */
    protected ModelScope getModelScope() {
        return (ModelScope) getTargetSpecifier();
    }

    /** Registers a sub-model (a list or tree holder), so that this model's changes reach it. */
    protected void addSubModel(com.misalia.framework.ui.binding.BindingNode model) {
        addChildModel(model);
    }

    /** Whether the model is loading its data (busy while its task runs). */
    public boolean isLoading() {
        return isBusy();
    }

    /** Whether the user may edit this model's data now. */
    public boolean isEditingEnabled() {
        return isEditable();
    }

    /** Marks this model and its parents as edited by the user (markDirty) and tells their listeners. */
    public void markEdited() {
        markDirty();
    }

    /** Tells this model's views and dependents that its data was loaded or applied anew. */
    protected void fireRefreshed() {
        fireRefresh();
    }
}
