package com.misalia.basis.core;

import com.misalia.basis.log.Log;
import com.misalia.basis.log.LogEntry;
import com.misalia.basis.tasks.TaskMessage;
import com.misalia.basis.tasks.TaskService;

/**
 * Task services made of others.
 */
public final class TaskServices {

    private TaskServices() {
    }

    /**
     * A task service that reports to the service and writes its messages to the log: a task opens
     * a section of the log while it runs.
     */
    public static TaskService create(final TaskService service, final Log log) {
        return new TaskService() {
            @Override
            public void taskStarted() {
                log.acquire();
                service.taskStarted();
            }

            @Override
            public void show(final TaskMessage message) {
                service.show(message);
                if (message instanceof LogEntry) {
                    log.show((LogEntry) message);
                }
            }

            @Override
            public void taskFinished() {
                service.taskFinished();
                log.release();
            }
        };
    }
}
