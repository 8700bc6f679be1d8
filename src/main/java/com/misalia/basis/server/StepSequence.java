package com.misalia.basis.server;

import com.misalia.basis.common.CommandContext;
import com.misalia.basis.util.task.TaskAction;

import java.util.Arrays;
import java.util.List;

/**
 * A task that runs actions one after another. A list given to it is read when the task runs,
 * so actions added to it before then run too.
 */
public class StepSequence extends ServerTask {

    private final transient List<? extends TaskAction> actions;

    public StepSequence(final List<? extends TaskAction> actions) {
        this.actions = actions;
    }

    public StepSequence(final TaskAction... actions) {
        this(Arrays.asList(actions));
    }

    @Override
    public void execute(final CommandContext context) {
        // By index: an action may add the next one to the list while it runs.
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).execute();
        }
    }
}
