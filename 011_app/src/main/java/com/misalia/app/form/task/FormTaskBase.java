package com.misalia.app.form.task;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

import com.misalia.app.model.core.application.ApplicationLocks;
import com.misalia.app.model.core.application.ServiceContext;
import com.misalia.basis.server.ServerOperation;

/**
 * Base for tasks bound to a single application.
 */
abstract class FormTaskBase extends ServerOperation {


    protected final ServiceContext application;


    protected FormTaskBase(ServiceContext services) {
        this.application = services;
    }


    /**
     * Returns a one-element list with the lock ApplicationLocks gives for this task's application.
     */
    @Override
    public List<Lock> getLocks() {

        Lock lock = ApplicationLocks.lockOf(application);
        return Collections.singletonList(lock);
    }
}
