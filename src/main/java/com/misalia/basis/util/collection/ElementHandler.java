package com.misalia.basis.util.collection;

/**
 * Told by an {@link OwnerRef} about changes of its elements, so that the owner can keep its
 * indexes (an id map, a root list, the parents' children) in step with the list.
 */
public interface ElementHandler<T> {

    /** After the element at index was added. */
    void elementInserted(OwnerRef<T> source, int index);

    /** Before the element at index leaves the list; it is still there. */
    void elementRemoving(OwnerRef<T> source, int index);

    /** After the element at index took the place of prior. */
    void elementReplaced(OwnerRef<T> source, int index, T prior);

    /** After the element at index1 moved to index2. */
    void elementMoved(OwnerRef<T> source, int index1, int index2);
}
