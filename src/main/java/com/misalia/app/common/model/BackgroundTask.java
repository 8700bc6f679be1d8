package com.misalia.app.common.model;

import com.misalia.basis.config.Configuration;
import com.misalia.basis.tasks.TaskService;

/**
 * A command whose work runs in the background (an import or an export of a dimension's members):
 * it may run while it is available and it has been prepared; the work ({@link #perform()}) runs off
 * the Swing thread and reports its progress to the task service, and its result is handed to
 * {@link #finished(Object)} on the Swing thread. The model is busy while the work runs (see
 * {@link com.misalia.app.common.ui.BackgroundTask}, which runs it).
 */
public abstract class BackgroundTask implements com.misalia.framework.ui.command.Command {

	/** The model that the task works for, which is busy while the work runs. */
	protected final SettingsModel parent;

	/** Where the work reports its progress: the task service. */
	protected final Configuration progress;

	private final TaskService taskService;

	protected BackgroundTask(SettingsModel parent, TaskService taskService) {
		this.parent = parent;
		this.taskService = taskService;
		this.progress = Configuration.of(taskService);
	}

	/** Whether the task may run now: while its model is not busy. */
	protected boolean isAvailable() {
		return !parent.isBusy();
	}

	/** Prepares the work on the Swing thread; false keeps it from running. */
	public boolean prepare() {
		return true;
	}

	/** The work, off the Swing thread. */
	public abstract Object perform();

	/** Handles the result of the work on the Swing thread. */
	public void finished(Object result) {
	}

	@Override
	public boolean isExecutable() {
		return isAvailable();
	}

	/** Starts the work, where the task may run and has been prepared. */
	@Override
	public void execute() {
		new Work().start();
	}

	/** The run of the work. */
	private final class Work extends com.misalia.app.common.ui.BackgroundTask<Object, Object> {

		Work() {
			super(parent, taskService);
		}

		@Override
		protected boolean canRun() {
			return isAvailable();
		}

		@Override
		public boolean prepare() {
			return BackgroundTask.this.prepare();
		}

		@Override
		protected Object execute() {
			return perform();
		}

		@Override
		public void done(Object result) {
			finished(result);
		}
	}
}
