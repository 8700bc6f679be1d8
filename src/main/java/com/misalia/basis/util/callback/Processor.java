package com.misalia.basis.util.callback;

/**
 * Handles the items of a stream one at a time, as they are read.
 *
 * @param <T> the kind of item expected
 */
public interface Processor<T> {

    /**
     * Handles one item, as read; the implementation casts it to the kind it expects.
     */
    void process(Object object);
}
