/*
 * Job wrapper that pins a job to a server: getServer returns the server given at construction,
 * while run, isDone and getOutcome go straight to the wrapped job.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.engine.job.Job;
import com.misalia.basis.label.Label;
import com.misalia.basis.server.Server;
import com.misalia.basis.util.outcome.Outcome;

public class ServerTask implements Job {

    /**
     * Supplies all execution state; this wrapper holds none of its own.
     */
    private final Job runnable;
    private final Server server;
    private final Label dimension;

    public ServerTask(Job run, Server server, Label dimension) {
        this.runnable = run;
        this.server = server;
        this.dimension = dimension;
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public Outcome getOutcome() {
        return runnable.getOutcome();
    }

    @Override
    public void run() {
        runnable.run();
    }

    @Override
    public boolean isDone() {
        return runnable.isDone();
    }
}
