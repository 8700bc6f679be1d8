package com.misalia.basis.task;

import com.misalia.basis.tasks.TaskMessage;

/**
 * Shows the progress of a task: that it started, the messages it reports and that it finished
 * ({@link com.misalia.basis.tasks.TaskService} is one).
 */
public interface TaskService {

    void taskStarted();

    void show(TaskMessage message);

    void taskFinished();
}
