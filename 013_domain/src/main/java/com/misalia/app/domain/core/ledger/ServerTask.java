package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.domain.task.Task;
import com.misalia.basis.label.Label;
import com.misalia.basis.server.Server;
import com.misalia.basis.util.lang.Job;
import com.misalia.basis.util.lang.Outcome;

/**
 * Runs a job. The outcome and finished state come straight from the job. The server is kept only
 * for callers of getServer.
 */
public class ServerTask implements Task {

    private final Job runnable;
    private final Server server;
    private final Label dimension;

    public ServerTask(Job run, Server server, Label dimension) {
        this.runnable = run;
        this.server = server;
        this.dimension = dimension;
    }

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
    public boolean isFinished() {
        return runnable.isFinished();
    }
}
