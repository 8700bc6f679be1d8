package com.misalia.framework.ui.binding;

/**
 * A node of the tree that keeps views in step with their models: a change of a node is passed on
 * to its dependents, which then refresh themselves.
 *
 * <p>Implementations override one name of each pair of operations; by default each name calls the
 * next one: refresh, update, synchronize; addChild, attachNode, addDependent; fireChanged,
 * notifyChanged.</p>
 */
public interface BindingNode {

    /** Brings the node up to date with its model. */
    default void refresh() {
        update();
    }

    default void update() {
        synchronize();
    }

    default void synchronize() {
    }

    /** Registers a node that depends on this one. */
    default void addChild(BindingNode child) {
        attachNode(child);
    }

    default void attachNode(BindingNode child) {
        addDependent(child);
    }

    default void addDependent(BindingNode child) {
        throw new UnsupportedOperationException(getClass().getName() + " takes no dependents");
    }

    /** Tells the dependents that this node changed. */
    default void fireChanged() {
        notifyChanged();
    }

    default void notifyChanged() {
    }

    /** Writes what the view holds back to the model. */
    default void commit() {
    }

    /** Leaves the tree. */
    default void detach() {
    }
}
