package com.misalia.core.task;

import com.misalia.basis.task.TaskService;

/**
 * Where a model's tasks send their requests: a request goes to the server and comes back filled
 * with its answer ({@link #execute}), or runs as a task whose start and end a task service shows
 * ({@link #submit}).
 */
public interface TaskFactory {

	/**
	 * Sends the request and waits for the answer.
	 *
	 * @return the request as the server filled it
	 */
	<T> T execute(T request);

	/** Whether requests may be sent now (the session is signed in). */
	boolean isReady();

	/**
	 * Sends the request as a task: the service is told that the task started, then the request is
	 * sent and answered, and the service is told that it finished, even when sending fails.
	 */
	default void submit(final Object request, final TaskService handler) {
		handler.taskStarted();
		try {
			execute(request);
		} finally {
			handler.taskFinished();
		}
	}
}
