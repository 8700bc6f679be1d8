/*
 * Turns a task request into a job bound to the injected server. For a dimension that runs on the
 * server, it builds a job with the request's job factory and wraps it in a ServerTask with the
 * server and the dimension label.
 */
package com.misalia.app.domain.core.ledger;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.misalia.app.engine.job.Job;
import com.misalia.core.tasks.TaskFactory;
import com.misalia.app.api.domain.task.TaskRequest;
import com.misalia.basis.server.Server;
import com.misalia.basis.server.ServerQualifier;

@Singleton
public class ServerTaskFactory implements TaskFactory {

    private final Server server;

    @Inject
    public ServerTaskFactory(@ServerQualifier Server server) {
        this.server = server;
    }

    @Override
    public Job create(TaskRequest request) {
        // only dimensions handled by the server get a task here
        if (!request.getDimension().runsOnServer()) {
            // Other dimensions get null rather than an exception.
            return null;
        }
        return new ServerTask(request.getJobFactory().createJob(request.getContext(), request.getSource(), request.getTarget(),
                request.getDimension(), request.getPeriod(), request.getOptions(), request.getListener()), server, request.getDimension().label());
    }
}
