package com.misalia.app.domain.core.task;

import com.google.inject.assistedinject.Assisted;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.blob.SessionWork;

import javax.inject.Inject;

/**
 * Runs one piece of domain work in a database session and its transaction, for a thread or a pool
 * to run it.
 */
public class DomainTask implements Runnable {

    private final SessionRunner runner;

    private final SessionWork work;

    @Inject
    public DomainTask(final SessionRunner runner, @Assisted final SessionWork work) {
        this.runner = runner;
        this.work = work;
    }

    @Override
    public void run() {
        runner.runWork(work);
    }
}
