package com.misalia.app.api.model.execution;

import com.misalia.basis.util.codec.Task;

/**
 * Runs a process definition in the given context; the job it returns (null when there is none)
 * is run until it is done.
 */
public interface ProcessExecutor {

    Task execute(ExecutionContext context);
}
