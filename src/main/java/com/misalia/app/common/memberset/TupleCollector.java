/*
 * Callback that turns each int[] it receives into MemberIds via fromArray and adds it to the
 * caller-supplied collection exposed as results.
 */
package com.misalia.app.common.memberset;

import com.misalia.basis.util.callback.ArrayCallback;

import java.util.Collection;

public final class TupleCollector<T extends Collection<MemberIds>> implements ArrayCallback<int[]> {

    public final T results;

    public TupleCollector(T collection) {
        this.results = collection;
    }

    public void addTuple(int[] ids) {
        this.results.add(MemberIds.fromArray(ids));
    }

    @Override
    public void process(int[] arg) {
        this.addTuple(arg);
    }

}
