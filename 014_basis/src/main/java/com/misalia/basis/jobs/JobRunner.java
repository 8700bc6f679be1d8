package com.misalia.basis.jobs;

/**
 * What runs a client's jobs and shows their progress, as 007's browser names its workspace's task
 * service ({@link com.misalia.basis.tasks.TaskService}).
 */
public interface JobRunner {
}
