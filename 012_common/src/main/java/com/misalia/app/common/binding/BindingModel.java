package com.misalia.app.common.binding;

import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * A screen model under the name that some screens use for {@link PropertyOwner}.
 */
public abstract class BindingModel extends PropertyOwner {

    protected BindingModel() {
        super();
    }

    protected BindingModel(ModelContext context) {
        super(context);
    }

    protected BindingModel(PropertyOwner parent) {
        super(parent);
    }

    protected BindingModel(PropertyOwner parent, ModelScope scope) {
        super(parent, scope);
    }

    protected BindingModel(PropertyOwner parent, ModelContext context, ModelScope scope) {
        super(parent, context, scope);
    }
}
