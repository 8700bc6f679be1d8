package com.misalia.basis.util.job;

/**
 * A piece of work that runs in the background once started, and tells its caller when it ends.
 */
public interface Job {

    /** Starts the work; it goes on in the background. */
    void start();
}
