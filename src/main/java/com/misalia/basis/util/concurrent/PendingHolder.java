package com.misalia.basis.util.concurrent;

import com.misalia.basis.util.lang.Holder;

/**
 * A holder whose value another thread gives later: get waits until the value is set, or throws
 * the failure that was given instead.
 */
public class PendingHolder<T> implements Holder<T> {

    private boolean done;
    private T value;
    private RuntimeException failure;

    /** Waits for the value; throws the failure that was given instead of one. */
    @Override
    public synchronized T get() {
        boolean interrupted = false;
        while (!done) {
            try {
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted)
            Thread.currentThread().interrupt();
        if (failure != null)
            throw failure;
        return value;
    }

    @Override
    public synchronized void set(T newValue) {
        value = newValue;
        failure = null;
        done = true;
        notifyAll();
    }

    /** Ends the wait with the failure, which get then throws. */
    public synchronized void fail(RuntimeException cause) {
        failure = cause;
        done = true;
        notifyAll();
    }
}
