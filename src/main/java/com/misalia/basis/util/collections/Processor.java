/*
 * Callback that consumes one item at a time and returns nothing.
 */
package com.misalia.basis.util.collections;

public interface Processor<V> {

    void process(V item);
}
