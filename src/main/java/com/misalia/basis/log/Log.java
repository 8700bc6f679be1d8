package com.misalia.basis.log;

/**
 * A log that a user reads while work runs: it is held (acquired) while a piece of work writes to
 * it, and shows the entries that the work reports.
 */
public interface Log {

    /** Takes the log for a piece of work; the first holder starts a new section. */
    void acquire();

    /** Lets go of the log when the piece of work ends. */
    void release();

    /** Shows an entry. */
    void show(LogEntry entry);

    /**
     * A log over a task service: a piece of work that takes it starts a task there, and its entries
     * that are task messages are shown there.
     */
    static Log of(final com.misalia.basis.tasks.TaskService service) {
        return new Log() {
            @Override
            public void acquire() {
                service.taskStarted();
            }

            @Override
            public void release() {
                service.taskFinished();
            }

            @Override
            public void show(LogEntry entry) {
                if (entry instanceof com.misalia.basis.tasks.TaskMessage) {
                    service.show((com.misalia.basis.tasks.TaskMessage) entry);
                }
            }
        };
    }
}
