package com.misalia.app.domain.core.task;

import com.misalia.basis.blob.SessionWork;

/**
 * Makes the tasks that run domain work in a database session (an assisted-inject factory).
 */
public interface DomainTaskFactory {

    DomainTask create(SessionWork work);
}
