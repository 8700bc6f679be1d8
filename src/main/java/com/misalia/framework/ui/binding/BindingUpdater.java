package com.misalia.framework.ui.binding;

/**
 * Copies between a binding node's model and a view component.
 */
public interface BindingUpdater {

    /** Shows the node's model in the component. */
    void updateView(BindingNode node, Object component);

    /** Whether the component shows what the node's model holds. */
    boolean matches(BindingNode node, Object component);

    /** Whether an update is running, so a change it causes is not copied back. */
    boolean isUpdating();
}
