package com.misalia.app.engine.job;

/**
 * State of a job's run.
 */
public enum JobState
{
	NOT_STARTED,
	RUNNING,
	FINISHED
}
