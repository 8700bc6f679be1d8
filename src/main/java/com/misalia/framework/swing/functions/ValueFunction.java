package com.misalia.framework.swing.functions;

/**
 * Gives a value for another (the log file of an import).
 */
public interface ValueFunction<R, T> {

    R apply(T value);
}
