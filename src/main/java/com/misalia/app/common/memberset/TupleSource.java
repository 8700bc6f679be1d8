package com.misalia.app.common.memberset;



/**
 * Obtains a tuple when it is necessary.
 */
public interface TupleSource<T> {

    /**
     * May be called several times for the same element, once per dimension pass.
     */
    MemberSet get(T t);

}
