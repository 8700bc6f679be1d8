package com.misalia.app.common.binding;

import com.misalia.framework.ui.action.ActionSource;

/**
 * A model's action that is started rather than bound to a button (the new application's
 * creation): starting it runs it.
 */
public interface Job extends ActionSource {

    default void start() {
        execute();
    }
}
