package com.misalia.app.common.ui;

import java.util.concurrent.ExecutionException;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import com.misalia.basis.config.Configuration;
import com.misalia.basis.tasks.TaskService;

/**
 * A model's task that does its work off the Swing thread. start() asks whether it may run
 * (canRun, isRunnable) and prepares it on the calling thread; the work (compute, execute,
 * doInBackground, writeFile: a subclass overrides the one it names) then runs in the background,
 * and its result is handed to onSuccess (onFinished, done) or its failure to onError on the Swing
 * thread, followed in either case by finishUi (notifyDone). The owner is busy, and the message sink
 * or the configuration is told of the run, from start until then.
 *
 * @param <T> the type of the result
 * @param <V> the type of the progress values
 */
public abstract class BackgroundTask<T, V> {

	protected final PropertyOwner owner;

	/** The owner, as the script tasks read it. */
	protected final PropertyOwner propertyOwner;

	/** Where the task reports its progress and results; may be null. */
	protected final Configuration configuration;

	/** The configuration, as the member file tasks report their progress to it; may be null. */
	protected final Configuration progress;

	/** The sink of the task's messages, for the tasks made with one; may be null. */
	protected final TaskService messageSink;

	protected BackgroundTask() {
		this(null, (Configuration) null);
	}

	protected BackgroundTask(final PropertyOwner owner, final Configuration configuration) {
		this.owner = owner;
		this.propertyOwner = owner;
		this.configuration = configuration;
		this.progress = configuration;
		this.messageSink = null;
	}

	/**
	 * A client's task listener, which is also a {@link TaskService}: it is told as the
	 * configuration (once, not twice).
	 */
	protected BackgroundTask(final PropertyOwner owner, final com.misalia.app.common.framework.Configuration configuration) {
		this(owner, (Configuration) configuration);
	}

	protected BackgroundTask(final PropertyOwner owner, final TaskService messageSink) {
		this.owner = owner;
		this.propertyOwner = owner;
		this.configuration = null;
		this.progress = null;
		this.messageSink = messageSink;
	}

	/** Whether the task may start now: while its owner is not busy, unless a subclass says otherwise. */
	protected boolean canRun() {
		return isRunnable();
	}

	protected boolean isRunnable() {
		return owner == null || !owner.isBusy();
	}

	/** Runs on the calling thread before the work; false cancels the run. */
	public boolean prepare() {
		return true;
	}

	/** Starts the task; nothing happens when it may not run or its preparation declines. */
	public void start() {
		if (!canRun() || !prepare()) {
			return;
		}
		begin();
		new SwingWorker<T, V>() {
			@Override
			@SuppressWarnings("unchecked")
			protected T doInBackground() {
				return (T) compute();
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
					try {
						finishUi();
					} finally {
						end();
					}
				}
			}
		}.execute();
	}

	private void begin() {
		if (owner != null) owner.setDisabled(true);
		if (configuration != null) configuration.onStart();
		if (messageSink != null) messageSink.taskStarted();
	}

	private void end() {
		final Runnable end = () -> {
			if (owner != null) owner.setDisabled(false);
			if (configuration != null) configuration.onFinish();
			if (messageSink != null) messageSink.taskFinished();
		};
		if (SwingUtilities.isEventDispatchThread()) {
			end.run();
		} else {
			SwingUtilities.invokeLater(end);
		}
	}

	/** The work, off the Swing thread. */
	protected Object compute() {
		return execute();
	}

	protected Object execute() {
		return doInBackground();
	}

	public T doInBackground() {
		return writeFile();
	}

	public T writeFile() {
		return null;
	}

	/** Handles the result on the Swing thread. */
	public void onSuccess(final T result) {
		onFinished(result);
	}

	public void onFinished(final T result) {
		done(result);
	}

	public void done(final Object result) {
	}

	/**
	 * Handles a failure of the work on the Swing thread: the thread's handler reports it (the
	 * program's exception handler), as a failure on the Swing thread itself is reported.
	 */
	public void onError(final Throwable error) {
		final Thread thread = Thread.currentThread();
		thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
	}

	/** Runs on the Swing thread after the result or the failure has been handled. */
	public void finishUi() {
		notifyDone();
	}

	public void notifyDone() {
	}
}
