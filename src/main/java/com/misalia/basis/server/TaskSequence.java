package com.misalia.basis.server;

import java.util.Iterator;
import java.util.List;

/**
 * A task whose steps are the given steps, handed out one by one in list order.
 */
public class TaskSequence extends Task {

    private final transient Iterator<? extends CommandStep> steps;

    public TaskSequence(final List<? extends CommandStep> steps) {
        this.steps = steps.iterator();
    }

    @Override
    public CommandStep nextStep() {
        return steps.hasNext() ? steps.next() : null;
    }
}
