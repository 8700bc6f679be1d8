package com.misalia.basis.jobs;

/**
 * What runs a client's jobs and shows their progress: the task service of the Browser's workspace
 * ({@link com.misalia.basis.tasks.TaskService}).
 */
public interface JobRunner {
}
