package com.misalia.basis.task;

/**
 * A unit of work that runs within a task context.
 */
public interface Task {

    void execute(TaskContext context);
}
