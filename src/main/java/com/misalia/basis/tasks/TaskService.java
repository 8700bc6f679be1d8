package com.misalia.basis.tasks;

/**
 * Shows the progress of the client's tasks: a task is started, shows its messages and is
 * finished; tasks may nest.
 *
 * <p>The start and the end have several methods; taskStarted and taskFinished are the ones an
 * implementation overrides.</p>
 */
public interface TaskService extends com.misalia.basis.task.TaskService, com.misalia.basis.jobs.JobRunner {

    @Override
    void taskStarted();

    @Override
    void show(TaskMessage message);

    /** Shows a text that is already in its reader's language, as an error (a validation issue). */
    default void show(final String text) {
        show(new TaskMessage() {
            @Override
            public com.misalia.basis.message.Severity getSeverity() {
                return com.misalia.basis.message.Severity.ERROR;
            }

            @Override
            public String getText(java.util.Locale locale) {
                return text;
            }
        });
    }

    @Override
    void taskFinished();

    default void begin() {
        taskStarted();
    }

    default void end() {
        taskFinished();
    }

    default void beginBusy() {
        taskStarted();
    }

    default void endBusy() {
        taskFinished();
    }
}
