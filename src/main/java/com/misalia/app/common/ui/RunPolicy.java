package com.misalia.app.common.ui;

/**
 * Whether a model's run may go on now (the session models ask it before each run).
 */
public interface RunPolicy {

	boolean isAllowed();
}
