/*
 * Callback for map iteration; returning true stops the walk early.
 */
package com.misalia.basis.util.collections;

public interface EntryVisitor<V> {

    boolean visit(int i, V item);
}
