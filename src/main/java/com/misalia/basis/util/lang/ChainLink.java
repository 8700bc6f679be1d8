package com.misalia.basis.util.lang;

import com.misalia.basis.util.status.Status;

/**
 * One link of a task chain: each run() call does one step, until the link reports that it is done.
 */
public interface ChainLink extends Runnable {

    Status status();

    @Override
    void run();

    boolean isDone();
}
