package com.misalia.app.common.list;

import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

/**
 * Runs the computation of an {@link AsyncTask} off the Swing thread and hands its result, or its
 * failure, back to the task on the Swing thread.
 */
class BackgroundRunner<T, V> extends SwingWorker<T, V> {

	final AsyncTask<T, V> task;

	BackgroundRunner(AsyncTask<T, V> task) {
		this.task = task;
	}

	@Override
	protected T doInBackground() {
		return task.computeResult();
	}

	@Override
	protected void done() {
		final T result;
		try {
			result = get();
		} catch (ExecutionException e) {
			task.reportError(e.getCause());
			return;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			task.reportError(e);
			return;
		}
		task.finishWith(result);
	}
}
