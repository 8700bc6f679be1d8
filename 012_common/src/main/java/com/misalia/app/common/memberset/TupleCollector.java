package com.misalia.app.common.memberset;

import com.misalia.basis.util.common.ArrayCallback;

import java.util.Collection;

/**
 * Turns each id array passed to the callback into a MemberIds and adds it to results.
 */
public final class TupleCollector<T extends Collection<MemberIds>> implements ArrayCallback<int[]> {

    public final T results;

    public TupleCollector(T collection) {
        this.results = collection;
    }

    public void addTuple(int[] ids) {
        this.results.add(MemberIds.fromArray(ids));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void process(Object arg) {
        // Any argument that is not an int[] throws ClassCastException.
        this.addTuple((int[]) arg);
    }

}
