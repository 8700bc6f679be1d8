package com.misalia.app.common.binding;

import com.misalia.app.common.ui.ModelContext;

/**
 * An enabled condition that reads the state of its model: it holds while the model is not
 * disabled, the condition is not always disabled and {@link #evaluate()} holds.
 */
public abstract class ModelEnabledCondition extends ModelContext implements EnabledCondition {

    private final BindingModel model;

    protected ModelEnabledCondition(BindingModel model) {
        this.model = model;
    }

    @Override
    public abstract boolean evaluate();

    @Override
    public boolean isActive() {
        return !isAlwaysDisabled() && !this.model.isDisabled() && evaluate();
    }
}
