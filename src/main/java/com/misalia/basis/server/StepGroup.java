package com.misalia.basis.server;

import com.misalia.basis.common.CommandContext;

import java.util.Arrays;
import java.util.List;

/**
 * A step made of steps that run one after another in the same context.
 */
public class StepGroup implements CommandStep {

    private final List<CommandStep> steps;

    public StepGroup(final CommandStep... steps) {
        this.steps = Arrays.asList(steps);
    }

    @Override
    public void execute(final CommandContext context) {
        for (final CommandStep step : steps) {
            step.execute(context);
        }
    }
}
