package com.misalia.framework.actions.binding;

/**
 * What a menu action is bound to, which turns the events of its menu item or key stroke into the
 * action's run.
 */
public interface Binding {
}
