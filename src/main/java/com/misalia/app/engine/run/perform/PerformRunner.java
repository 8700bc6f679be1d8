package com.misalia.app.engine.run.perform;

import com.misalia.basis.server.Server;
import com.misalia.basis.util.outcome.Outcome;

/**
 * Performs one document; run is called until the runner is done.
 */
public interface PerformRunner extends Runnable
{
	//	HOOKS

	Server getServer();

	Outcome getOutcome();

	boolean isDone();
}
