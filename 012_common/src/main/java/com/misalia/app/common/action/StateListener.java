package com.misalia.app.common.action;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingListener;

/**
 * A view told when the model that shows its tabs changes (the status list's tab pane): the
 * model's {@link BindingListener} under the name the view gives its change.
 */
public interface StateListener extends BindingListener {

    void onTabChanged(Binding binding);

    @Override
    default void onChange(Binding source) {
        onTabChanged(source);
    }
}
