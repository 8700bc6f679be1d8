package com.misalia.app.engine.run.service;

/**
 * The service that runs jobs, with its settings.
 */
public interface RunService
{
	//	HOOKS

	RunSettings getSettings();
}
