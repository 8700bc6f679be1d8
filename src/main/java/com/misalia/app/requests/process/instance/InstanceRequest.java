package com.misalia.app.requests.process.instance;

import com.misalia.app.approval.workflow.ProcessInstance;
import com.misalia.app.domain.model.process.ProcessModel;
import com.misalia.platform.request.Request;

/**
 * A request about an instance of a process (the Browser's form gadgets). No server command answers
 * the process instance requests.
 */
public abstract class InstanceRequest implements Request {

    private static final long serialVersionUID = 1L;

    private final ProcessModel process;
    private final ProcessInstance instance;

    protected InstanceRequest(final ProcessModel process, final ProcessInstance instance) {
        this.process = process;
        this.instance = instance;
    }

    public ProcessModel getProcess() {
        return process;
    }

    public ProcessInstance getInstance() {
        return instance;
    }
}
