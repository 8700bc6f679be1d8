package com.misalia.basis.util.lang;

/**
 * Makes a result of type R from an argument of type A: a task for a selection, a stream for a
 * document. An implementation overrides either {@link #convert} or {@link #apply}; each of the two
 * defaults calls the other.
 */
public interface OperationFactory<R, A> {

    @SuppressWarnings("unchecked")
    default R convert(A argument) {
        return (R) apply(argument);
    }

    @SuppressWarnings("unchecked")
    default Object apply(Object argument) {
        return convert((A) argument);
    }

    /** The result for the argument, e.g. the stream opened for a document. */
    default Object open(Object argument) {
        return apply(argument);
    }
}
