package com.misalia.app.common.action;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingListener;

/**
 * A view told when the model that shows its tabs changes (the status list's tab pane): a
 * {@link BindingListener} of the model.
 */
public interface StateListener extends BindingListener {

    void onTabChanged(Binding binding);

    @Override
    default void onChange(Binding source) {
        onTabChanged(source);
    }
}
