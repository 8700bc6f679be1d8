package com.misalia.basis.util.intset;

/**
 * Callback that is called with each element stored in an {@link IntSet}.
 *
 * {@link IntVisitor} may contain some state; manipulate and read that state to
 * pass information from the set to the method caller.
 *
 */
public interface IntVisitor {

    /**
     * A method that will be called with every element stored in {@link IntSet}.
     *
     * @param v A value stored in the {@link IntSet}.
     */
    void visit(int v);

}
