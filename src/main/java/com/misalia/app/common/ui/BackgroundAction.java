package com.misalia.app.common.ui;

import com.misalia.framework.ui.action.Action2;

/**
 * An action that does its work off the Swing thread: running it prepares the work on
 * the calling thread (prepare; false cancels), does it in the background (doInBackground) and hands
 * the result to onFinished on the Swing thread, as a {@link BackgroundTask} of the model does;
 * the model is busy and the store is told of the run meanwhile.
 *
 * @param <T> the type of the result
 * @param <V> the type of the progress values
 */
public abstract class BackgroundAction<T, V> extends Action2 {

	/** The model that the action works on. */
	protected final FormGadgetBase model;

	private final com.misalia.app.common.framework.Configuration store;

	protected BackgroundAction(final FormGadgetBase model, final com.misalia.app.common.framework.Configuration store) {
		this.model = model;
		this.store = store;
	}

	/** Runs on the calling thread before the work; false cancels the run. */
	public boolean prepare() {
		return true;
	}

	/** The work, off the Swing thread. */
	public abstract T doInBackground();

	/** Handles the result on the Swing thread. */
	public void onFinished(final T result) {
	}

	@Override
	protected void doExecute() {
		new BackgroundTask<T, V>(model, store) {
			@Override
			public boolean prepare() {
				return BackgroundAction.this.prepare();
			}

			@Override
			public T doInBackground() {
				return BackgroundAction.this.doInBackground();
			}

			@Override
			public void onFinished(final T result) {
				BackgroundAction.this.onFinished(result);
			}
		}.start();
	}
}
