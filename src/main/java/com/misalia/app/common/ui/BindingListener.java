package com.misalia.app.common.ui;

import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.binding.BindingOwner;

/**
 * A view (a table, a tab pane) told when the model that it is registered on changes
 * ({@link PropertyOwner#addBindingListener}): it gives {@link #bindingChanged(Binding)} or
 * {@link #onChange(Binding)}, which receive the model.
 */
public interface BindingListener extends BindingOwner {

    @Override
    default void modelChanged(BindingNode node) {
        bindingChanged(node instanceof Binding ? (Binding) node : null);
    }

    default void bindingChanged(Binding binding) {
        onChange(binding);
    }

    default void onChange(Binding source) {
    }
}
