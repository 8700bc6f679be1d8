/*
 * Runs a task in stages: doExecute checks preconditions, starts the busy indicator, disables the
 * model and calls beforeRun. It then either hands the task to a BackgroundRunner or, inline, calls
 * compute and finishWith. finishWith re-enables the model, calls onSuccess and stops the indicator
 * even when onSuccess throws. A failure inline goes to reportError, which posts a FailureNotifier
 * to the Swing event thread to undo the busy state and call onError.
 */
package com.misalia.app.common.list;

import javax.swing.SwingUtilities;

import com.misalia.app.common.framework.BusyIndicator;

public abstract class AsyncTask<T, V> extends Executable {

	/**
	 * Static, so it switches every task at once; false makes doExecute compute and publish on the
	 * calling thread.
	 */
	private static boolean runInBackground = true;

	public synchronized static void setRunInBackground(boolean inBackground) {
		AsyncTask.runInBackground = inBackground;
	}

	protected final UiModel model;
	protected final BusyIndicator busyIndicator;

	protected AsyncTask(UiModel model, BusyIndicator busyIndicator) {
		this.model = model;
		this.busyIndicator = busyIndicator;
	}

	@Override public final boolean canExecute() {

		boolean canExecute;

		//-- do not execute if model is frozen
		canExecute = (null == model) || (!model.isDisabled());
		// doExecute disables the model for the task's run, so another task on the same model is
		// refused here until the model is re-enabled.
		if(!canExecute) return false;

		//-- concrete subclass has the last word !
		return canRun();

	}

	protected boolean canRun() {
		return true;
	}

	@Override protected final void doExecute() {

		boolean canExecute;

		//-- precondition checks
		canExecute = checkPreconditions();
		if(!canExecute) return;

		//-- freeze settings
		if(null != busyIndicator) busyIndicator.start();
		if(null != model) model.setDisabled(true);

		//-- call hook
		this.beforeRun();

		//-- start this task
		if(runInBackground) {

			//-- asynchronous mode
			new BackgroundRunner(this).execute();

		} else {

			//-- synchronous mode
			try {
				T result = computeResult();
				finishWith(result);
			} catch (Exception e) {
				// The error is posted for onError and also rethrown, with checked ones wrapped in
				// RuntimeException.
				reportError(e);
				if(e instanceof RuntimeException)
					throw (RuntimeException)e;
				throw new RuntimeException(e);
			}

		}

	}

	public boolean checkPreconditions() {
		return true;
	}

	//--------------------------------------------

	public void beforeRun() {
	}

	//------------------------------------------------
	//-- Expensive Computation (non-swing thread)
	//------------------------------------------------

	abstract public T compute();

	//----------------------------------------------------
	//-- Publish Results (swing thread)
	//----------------------------------------------------

	abstract public void onSuccess(T result);

	void finishWith(T result) {
		try{
			if(null != model) model.setDisabled(false);
			onSuccess(result);
		} finally {
			if(null != busyIndicator) busyIndicator.stop();
		}
	}

	//----------------------------------------------------
	//-- Error Handler
	//----------------------------------------------------

	public void onError(Throwable e) {
	}

	void reportError(Throwable e) {
		SwingUtilities.invokeLater(new FailureNotifier(this, e));
	}

	T computeResult() {
		return compute();
	}

}
