package com.misalia.framework.ui.binding;

/**
 * Listens to a bound model: told whenever a node it is registered on changes.
 */
public interface BindingOwner {

    void modelChanged(BindingNode node);
}
