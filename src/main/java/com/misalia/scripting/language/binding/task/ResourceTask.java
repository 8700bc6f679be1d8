/*
 * Looks up an import source by name among the sources of the evaluator's import source registry,
 * matching the parsed Label. The registry is captured when the task is constructed; the lookup
 * happens only in execute, and the found source is the result.
 */
package com.misalia.scripting.language.binding.task;

import com.misalia.app.engine.api.source.ImportSource;
import com.misalia.app.engine.api.source.ImportSourceRegistry;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.status.Status;
import com.misalia.scripting.language.binding.ExecutionContext;

public class ResourceTask extends BaseTask {

    private final ImportSourceRegistry factory;
    private final String name;
    private ImportSource resource;
    private boolean loaded;

    public ResourceTask(ExecutionContext context, String name) {
        this.factory = context.getEvaluator().getImportSourceRegistry();
        this.name = name;
    }

    public ImportSource getResource() {
        return this.resource;
    }

    @Override
    public void execute() {
        this.resource = Label.find(this.factory.getSources(), Label.parse(this.name));
        // Marked loaded once find returns, whatever it found; an exception from the lookup leaves
        // the task unfinished.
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
