/*
 * Loads a resource by name through the session's resource factory, parsing the name into a Label
 * only at execute time. The loaded resource is the task result, and stays null until execute has
 * run.
 */
package com.misalia.scripting.language.binding.task;

import com.misalia.app.platform.core.model.Field;
import com.misalia.app.engine.api.resource.ResourceFactory;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.status.Status;
import com.misalia.scripting.language.binding.ExecutionContext;

public class LoadTask extends BaseTask {

    private boolean loaded = false;
    private final ResourceFactory factory;
    private final String name;
    private Field resource;

    public LoadTask(ExecutionContext context, String name) {
        this.factory = context.getSession().getResourceFactory();
        this.name = name;
    }

    public Field getResource() {
        return this.resource;
    }

    @Override
    public void execute() {
        this.resource = factory.load(Label.parse(this.name));
        // Set only after load returns, so an exception from load leaves the task unfinished and
        // getResource still null.
        this.loaded = true;
    }

    @Override
    protected boolean completesImmediately() {
        return false;
    }

    @Override
    protected boolean isFinished() {
        return loaded;
    }

    @Override
    public Status getStatus() {
        return Status.NORMAL;
    }

    @Override
    public Object getResult() {
        return this.getResource();
    }

}
