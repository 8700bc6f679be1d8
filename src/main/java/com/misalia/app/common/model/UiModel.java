package com.misalia.app.common.model;

import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * A screen model: a {@link PropertyOwner}.
 */
public abstract class UiModel extends com.misalia.app.common.binding.ViewModel {

    protected UiModel() {
        super();
    }

    protected UiModel(ModelContext context) {
        super(context);
    }

    protected UiModel(PropertyOwner parent) {
        super(parent);
    }

    protected UiModel(PropertyOwner parent, ModelScope scope) {
        super(parent, scope);
    }

    protected UiModel(PropertyOwner parent, ModelContext context, ModelScope scope) {
        super(parent, context, scope);
    }

    /**
     * A model within its parent, editable in the context; the handler is told of the errors that
     * the model's requests leave unhandled.
     */
    protected UiModel(PropertyOwner parent, ModelContext context, ExceptionHandler handler) {
        super(parent, context, null);
    }

    /** Whether the model may be changed now ({@link #isEditable()}). */
    public boolean isActive() {
        return isEditable();
    }

    /** Makes the node a child of this model, so that it follows its changes (= addChild). */
    protected void attach(com.misalia.framework.ui.binding.BindingNode node) {
        addChild(node);
    }

    /** Makes the holder of one of this model's lists a child of this model (= addChild). */
    protected void addHolder(com.misalia.framework.ui.binding.BindingNode holder) {
        addChild(holder);
    }

    /**
     * Loads the model for the object that it shows, as its scope would give it (a model made with
     * no scope is loaded so by the model that hands it out).
     */
    public void loadFor(Object state) {
        loadState(state);
    }

    /** Takes the object that the model shows; nothing by default. */
    protected void loadState(Object state) {
    }

    /** The state that this model follows: its scope, read anew on each call. */
    public com.misalia.app.common.ui.StateChannel<Object> getStateChannel() {
        return () -> null == getTargetSpecifier() ? null : getTargetSpecifier().getTarget();
    }
}
