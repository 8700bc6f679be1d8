package com.misalia.basis.util.lang;

/**
 * Makes a result of type R from an argument of type A, such as the stream a file is read from.
 */
@FunctionalInterface
public interface Converter<R, A> extends OperationFactory<R, A> {

    @Override
    R convert(A argument);
}
