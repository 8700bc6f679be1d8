package com.misalia.core.task;

import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.message.OperationResult;

/**
 * What the Manager's file tasks (backup, restore) run under: the client's settings, which show a
 * task's progress while it runs and the messages it reports.
 */
public final class TaskRunner implements Configuration {

	private final Configuration settings;

	/**
	 * @param settings_ the client's settings, which show the tasks' progress and messages
	 */
	public TaskRunner(final Configuration settings_) {
		settings = settings_;
	}

	@Override
	public void onStart() {
		settings.onStart();
	}

	@Override
	public void onResult(final OperationResult result) {
		settings.onResult(result);
	}

	@Override
	public void onFinish() {
		settings.onFinish();
	}
}
