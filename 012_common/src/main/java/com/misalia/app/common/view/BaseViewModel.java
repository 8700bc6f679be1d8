package com.misalia.app.common.view;

import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * A screen model under the name that the ledger view models use for {@link PropertyOwner}.
 */
public abstract class BaseViewModel extends PropertyOwner {

    protected BaseViewModel() {
        super();
    }

    protected BaseViewModel(ModelContext context) {
        super(context);
    }

    protected BaseViewModel(PropertyOwner parent) {
        super(parent);
    }

    protected BaseViewModel(PropertyOwner parent, ModelScope scope) {
        super(parent, scope);
    }

    protected BaseViewModel(PropertyOwner parent, ModelContext context, ModelScope scope) {
        super(parent, context, scope);
    }
}
