package com.misalia.app.common.command;

import java.util.concurrent.ExecutionException;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import com.misalia.basis.message.MessageLog;

/**
 * A command that does its work off the Swing thread: start() runs prepare() on the calling thread,
 * execute() in the background, then onSuccess(result) or onError(error) on the Swing thread. Its
 * owner is busy from start until the result or the error has been handled; the reporter collects
 * the messages of the run.
 */
public abstract class AsyncCommand<T, V> {

	protected final CommandOwner executor;

	protected final MessageLog reporter;

	protected AsyncCommand(final CommandOwner executor, final MessageLog reporter) {
		this.executor = executor;
		this.reporter = reporter;
	}

	/** Whether the command can start now; true unless a subclass says otherwise. */
	public boolean canExecute() {
		return true;
	}

	/** Starts the command: prepare() now, execute() in the background. */
	public void start() {
		if (executor != null) executor.setBusy(true);
		try {
			prepare();
		} catch (RuntimeException e) {
			finish();
			throw e;
		}
		new SwingWorker<T, V>() {
			@Override
			protected T doInBackground() {
				return AsyncCommand.this.execute();
			}

			@Override
			protected void done() {
				try {
					final T result;
					try {
						result = get();
					} catch (ExecutionException e) {
						onError(e.getCause());
						return;
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						onError(e);
						return;
					}
					onSuccess(result);
				} finally {
					finish();
				}
			}
		}.execute();
	}

	private void finish() {
		if (executor == null) return;
		if (SwingUtilities.isEventDispatchThread()) {
			executor.setBusy(false);
		} else {
			SwingUtilities.invokeLater(() -> executor.setBusy(false));
		}
	}

	/** Runs on the calling thread before the work starts. */
	public void prepare() {
	}

	/** The work, off the Swing thread. */
	public abstract T execute();

	/** Handles the result on the Swing thread. */
	public abstract void onSuccess(T result);

	/** Handles a failure of execute() on the Swing thread. */
	public void onError(final Throwable error) {
	}
}
