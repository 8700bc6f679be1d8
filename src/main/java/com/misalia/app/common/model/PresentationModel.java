package com.misalia.app.common.model;

import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * A screen model: a {@link PropertyOwner} (a {@link UiModel}).
 */
public abstract class PresentationModel extends UiModel {

    protected PresentationModel() {
        super();
    }

    protected PresentationModel(ModelContext context) {
        super(context);
    }

    protected PresentationModel(PropertyOwner parent) {
        super(parent);
    }

    protected PresentationModel(PropertyOwner parent, ModelScope scope) {
        super(parent, scope);
    }

    protected PresentationModel(PropertyOwner parent, ModelContext context, ModelScope scope) {
        super(parent, context, scope);
    }

    /** Whether the model may be edited now ({@link #isEditable()}). */
    public boolean isEditingEnabled() {
        return isEditable();
    }

    /** Registers a holder of this model's lists (see {@link PropertyOwner#register}). */
    protected void registerHolder(com.misalia.framework.ui.binding.BindingNode holder) {
        register(holder);
    }

    /** Whether the model's subject may be changed now ({@link #isEditable()}). */
    public boolean isModifiable() {
        return isEditable();
    }
}
