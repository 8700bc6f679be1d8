package com.misalia.app.engine.run.perform;

/**
 * Creates the runners that perform documents.
 */
public interface PerformRepository
{
	//	HOOKS

	/**
	 * @return the runner of the request's document, or null when there is nothing to run.
	 */
	PerformRunner createRunner(PerformRequest pRequest);
}
