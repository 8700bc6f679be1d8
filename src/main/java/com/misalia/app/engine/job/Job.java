package com.misalia.app.engine.job;

import com.misalia.basis.server.Server;
import com.misalia.basis.util.outcome.Outcome;

/**
 * A job that runs one asset; run is called again and again until the job is done.
 */
public interface Job extends Runnable
{
	//	HOOKS

	Server getServer();

	Outcome getOutcome();

	boolean isDone();
}
