package com.misalia.app.common.model;

import com.misalia.app.common.ui.DeferredSelectTask;

/**
 * The base of a model's actions; the same chains as AbstractCommand.
 */
public abstract class ActionBase extends DeferredSelectTask {

	protected ActionBase() {
	}
}
