package com.misalia.basis.server;

import com.misalia.basis.common.CommandContext;
import com.misalia.basis.util.codec.Task;
import com.misalia.basis.util.codec.Tasks;

/**
 * A workflow step that drives work which another call has started to its end on a worker thread.
 */
public class ProgressStep extends ServerStep {

    private final transient Task progress;

    public ProgressStep(final Task progress) {
        super(Scheduling.WORKER);
        this.progress = progress;
    }

    @Override
    public void run(final CommandContext context) {
        Tasks.runToCompletion(progress);
    }
}
