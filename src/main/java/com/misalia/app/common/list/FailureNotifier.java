/*
 * Undoes an AsyncTask's busy state after a failure and then hands the error to the task's onError;
 * reportError posts it to the Swing event thread.
 */
package com.misalia.app.common.list;

/**
 * 失敗通知
 *
 */
class FailureNotifier implements Runnable {

	//------------------------------------------------
	// Instance Variables
	//------------------------------------------------

	final AsyncTask task;
	final Throwable error;

	//------------------------------------------------
	// Constructeurs
	//------------------------------------------------

	FailureNotifier(AsyncTask a, Throwable e){
		task = a;
		error = e;
	}

	//------------------------------------------------
	// API
	//------------------------------------------------

	@Override
	public void run() {
		if(null != task.busyIndicator)
			task.busyIndicator.stop();
		// The model is re-enabled before onError, so the handler sees it no longer disabled.
		if(null != task.model) task.model.setDisabled(false);
		task.onError(error);
	}

}
