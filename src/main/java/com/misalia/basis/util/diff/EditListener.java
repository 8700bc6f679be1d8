package com.misalia.basis.util.diff;

/**
 * A callback interface for delivering generated deltas.
 * @param <T> - type item to report
 */
public interface EditListener<T> {
    /*
     * @param op to report
     * @param oldItem if op is DELETE or NONE
     * @param newItem if op is INSERT or NONE
     */
    void emit(Op op, T oldItem, T newItem);
}
