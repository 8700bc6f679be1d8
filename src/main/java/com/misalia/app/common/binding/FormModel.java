package com.misalia.app.common.binding;

import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * A form's model (the fields of an import or new-item dialog): a {@link PropertyOwner}.
 */
public abstract class FormModel extends com.misalia.app.common.model.UiModel {

    protected FormModel() {
        super();
    }

    protected FormModel(ModelContext context) {
        super(context);
    }

    protected FormModel(PropertyOwner parent) {
        super(parent);
    }

    protected FormModel(PropertyOwner parent, ModelScope scope) {
        super(parent, scope);
    }

    protected FormModel(PropertyOwner parent, ModelContext context, ModelScope scope) {
        super(parent, context, scope);
    }

    /** Registers the form's bindings, so they follow the model's changes. */
    protected void addBindings(Bindings bindings) {
        register(bindings);
    }
}
