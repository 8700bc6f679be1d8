package com.misalia.app.common.uimodel;

import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * A screen model of the option and translation screens: a {@link PropertyOwner}.
 */
public abstract class ModelBase extends PropertyOwner {

    protected ModelBase() {
        super();
    }

    protected ModelBase(ModelContext context) {
        super(context);
    }

    protected ModelBase(PropertyOwner parent) {
        super(parent);
    }

    protected ModelBase(PropertyOwner parent, ModelScope scope) {
        super(parent, scope);
    }

    protected ModelBase(PropertyOwner parent, ModelContext context, ModelScope scope) {
        super(parent, context, scope);
    }

    /** Registers a sub-model (a list or table that this model holds), so that this model's changes reach it. */
    protected void registerChild(com.misalia.framework.ui.binding.BindingNode child) {
        register(child);
    }
}
