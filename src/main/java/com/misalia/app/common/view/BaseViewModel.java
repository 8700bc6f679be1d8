package com.misalia.app.common.view;

import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * A screen model of the ledger views: a {@link PropertyOwner}.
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

    /** The bus that the model's requests go to (see {@link #getExecutor()}). */
    public com.misalia.client.command.CommandExecutor getClient() {
        return getExecutor();
    }

    /** Registers a view of the model, which follows the model's changes. */
    protected void addView(com.misalia.framework.ui.binding.BindingNode view) {
        register(view);
    }

    /** Shows the value (the item chosen on the screen that holds the model); nothing by default. */
    public void setValue(Object value) {
    }

    /** Called when the screen that shows the model starts; nothing by default. */
    public void onStart() {
    }
}
