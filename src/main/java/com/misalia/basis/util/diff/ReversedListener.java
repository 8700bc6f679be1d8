package com.misalia.basis.util.diff;

/**
 * Wrapper for an edit listener which swaps the order of the original and new
 * items. It also flips the operations sent to the listener.
 */
final class ReversedListener<T> implements EditListener<T> {
    private final EditListener<T> delegate;

    ReversedListener(final EditListener<T> listener) {
        this.delegate = listener;
    }

    /**
     * Swap the order of the two items, and call the delegate with the reversed
     * operation.
     */
    @Override
    public void emit(final Op op, final T oldItem, final T newItem) {
        // The wrapped listener gets items in the caller's order: the swapped lists' new item is
        // the caller's old one.
        this.delegate.emit(op.reverse(), newItem, oldItem);
    }
}
