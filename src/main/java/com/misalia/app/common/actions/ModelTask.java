package com.misalia.app.common.actions;

import com.misalia.app.common.ui.BackgroundTask;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.basis.tasks.TaskService;

/**
 * A model's task (the script worker's): a {@link BackgroundTask} whose
 * work is {@link #runTask()} and whose result is handed to {@link #finished(Object)}; the model is
 * busy and the task service is told of the run meanwhile.
 *
 * @param <T> the type of the result
 * @param <V> the type of the progress values
 */
public abstract class ModelTask<T, V> extends BackgroundTask<T, V> {

	/** The model that the task works for. */
	protected final PropertyOwner model;

	protected ModelTask(final PropertyOwner model, final TaskService taskService) {
		super(model, taskService);
		this.model = model;
	}

	/** The work, off the Swing thread. */
	public abstract Object runTask();

	@Override
	protected Object compute() {
		return runTask();
	}

	/** Handles the result on the Swing thread. */
	public void finished(final T result) {
	}

	@Override
	public void onFinished(final T result) {
		finished(result);
	}
}
