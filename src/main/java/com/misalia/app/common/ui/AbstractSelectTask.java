package com.misalia.app.common.ui;

/**
 * The base of the commands that open what the user selects: a {@link DeferredSelectTask}.
 */
public abstract class AbstractSelectTask extends DeferredSelectTask {

	protected AbstractSelectTask() {
	}
}
