package com.misalia.app.common.ui;

/**
 * A model's command that is run with what the user then selects (a definition, a route, a form or a
 * script to open): the chains of {@link AbstractCommand}.
 */
public abstract class DeferredSelectTask extends AbstractCommand {

	protected DeferredSelectTask() {
	}
}
