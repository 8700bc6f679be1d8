package com.misalia.app.common.binding;

/**
 * An action of a model that runs while it is enabled; the same chains as EnabledAction.
 */
public abstract class ManagedAction extends EnabledAction {

    protected ManagedAction() {
    }
}
