package com.misalia.app.requests.process.instance;

import com.misalia.app.approval.workflow.ProcessInstance;
import com.misalia.app.domain.model.process.ProcessModel;
import com.misalia.platform.core.data.Ref;
import com.misalia.platform.core.data.Settings;
import com.misalia.platform.request.Request;

/**
 * Finds the instance of a process that a section's settings name.
 */
public class ResolveInstanceRequest implements Request {

    private static final long serialVersionUID = 1L;

    private final ProcessModel process;
    private final Settings settings;
    private Ref<ProcessInstance> instanceRef;

    public ResolveInstanceRequest(final ProcessModel process, final Settings settings) {
        this.process = process;
        this.settings = settings;
    }

    public ProcessModel getProcess() {
        return process;
    }

    public Settings getSettings() {
        return settings;
    }

    /** The instance found; null where none is (or before the server answered). */
    public Ref<ProcessInstance> getInstanceRef() {
        return instanceRef;
    }

    public void setInstanceRef(final Ref<ProcessInstance> instanceRef) {
        this.instanceRef = instanceRef;
    }
}
