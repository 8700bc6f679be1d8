/*
 * Step that calls its owning TableRefreshCommand's refresh; the command creates it as its first
 * step, on the normal lane, before any follow-up or mapping task.
 */
package com.misalia.app.csvexport;

import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.Lane;
import com.misalia.basis.server.Step;

class RunRefreshStep
        extends Step {

    /**
     * The owning command.
     */
    final TableRefreshCommand owner;

    /**
     * Instantiates the refresh run task.
     */
    RunRefreshStep(
        TableRefreshCommand owner, Lane lane) {
        super(lane);
        this.owner = owner;
    }

    @Override
    public void execute (
            CommandContext context) {
        owner.refresh();
    }
}

// EOF
