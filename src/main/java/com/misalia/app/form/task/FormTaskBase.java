package com.misalia.app.form.task;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

import com.misalia.app.core.domain.model.ApplicationLocks;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.server.SteppedCommand;

/**
 * Base for tasks bound to a single application.
 */
abstract class FormTaskBase extends SteppedCommand {


    protected final ApplicationId application;


    protected FormTaskBase(ApplicationId services) {
        this.application = services;
    }


    /**
     * Returns a one-element list with the lock ApplicationLocks gives for this task's application.
     */
    @Override
    public List<Lock> getLocks() {

        Lock lock = ApplicationLocks.lockFor(application);
        return Collections.singletonList(lock);
    }


    /**
     * Sets what the steps have done so far as the detail of the task's log entry.
     */
    void logStep(String detail) {
        setDetail(detail);
    }
}
