package com.misalia.app.engine.run.service;

/**
 * Settings of the run service.
 */
public interface RunSettings
{
	//	HOOKS

	RunLimits getLimits();
}
