package com.misalia.app.common.binding;

import com.misalia.app.common.list.TargetSpecifier;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.client.command.CommandExecutor;

/**
 * A screen model: a {@link PropertyOwner}.
 */
public abstract class BindingModel extends com.misalia.app.common.model.UiModel {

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

    /** The bus that the model's requests go to: the client's command bus (see getExecutor). */
    protected final CommandExecutor getEventBus() {
        return getExecutor();
    }

    /** The object that the model's scope selects now; null without a scope. */
    protected Object getSelection() {
        TargetSpecifier scope = getTargetSpecifier();
        return scope == null ? null : scope.getTarget();
    }

    /** Whether the model's views take input now: while it is not busy, unless a subclass says otherwise. */
    public boolean isEnabled() {
        return !isBusy();
    }
}
