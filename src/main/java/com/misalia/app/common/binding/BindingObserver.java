package com.misalia.app.common.binding;

/**
 * A view told when a binding that it shows has changed, so that it shows the binding's state
 * again (a table reselects its row).
 */
public interface BindingObserver {

    void bindingChanged(Binding target);
}
