package com.misalia.basis.util.lang;

/**
 * Makes a result of type R from an argument of type A, such as the stream contracts are read
 * from or written to. An implementation overrides convert or apply ({@link OperationFactory}).
 */
public interface Producer<R, A> extends OperationFactory<R, A> {

    default Object produce(Object argument) {
        return apply(argument);
    }

    default Object provide(Object argument) {
        return apply(argument);
    }
}
