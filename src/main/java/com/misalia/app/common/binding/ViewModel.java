/*
 * A screen model whose constructors each hand their arguments unchanged to the matching
 * PropertyOwner constructor, adding no fields or behavior of its own.
 */
package com.misalia.app.common.binding;

import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * A screen model: a {@link PropertyOwner}.
 */
public abstract class ViewModel extends PropertyOwner {

    /**
     * Sets no parent, context or scope here; whatever PropertyOwner's no-argument constructor does
     * applies.
     */
    protected ViewModel() {
        super();
    }

    protected ViewModel(ModelContext context) {
        super(context);
    }

    protected ViewModel(PropertyOwner parent) {
        super(parent);
    }

    protected ViewModel(PropertyOwner parent, ModelScope scope) {
        super(parent, scope);
    }

    protected ViewModel(PropertyOwner parent, ModelContext context, ModelScope scope) {
        super(parent, context, scope);
    }
}
