package com.misalia.basis.server;

import com.misalia.basis.common.CommandContext;

/**
 * A task that runs one step of a job on the job's server.
 */
public class DelegatingTask extends ServerTask {

    private final transient Runnable job;

    private final transient Server server;

    public DelegatingTask(final Runnable job, final Server server) {
        this.job = job;
        this.server = server;
    }

    public Server getServer() {
        return server;
    }

    @Override
    public void execute(final CommandContext context) {
        job.run();
    }
}
