package com.misalia.app.engine.api.action;

import com.misalia.basis.util.status.Status;

/**
 * A piece of engine work that the task thread runs, possibly over several calls.
 */
public interface Action extends Runnable
{
	Status getStatus();

	boolean isFinished();
}
