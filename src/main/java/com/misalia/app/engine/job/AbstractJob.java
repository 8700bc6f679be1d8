package com.misalia.app.engine.job;

import com.misalia.app.common.asset.Asset;
import com.misalia.basis.message.Messages;
import com.misalia.basis.progress.ProgressListener;

/**
 * Base of the jobs: holds the asset to run, the job messages and the monitor of the run.
 */
public abstract class AbstractJob implements Job
{
	//	PUBLIC

	protected AbstractJob(final Messages pMessages, final Asset pAsset)
	{
		messages = pMessages;
		asset = pAsset;
	}

	public Asset getAsset()
	{
		return asset;
	}

	public void setMonitor(final ProgressListener pMonitor)
	{
		monitor = pMonitor;
	}

	//	PROTECTED

	protected abstract JobState getState();

	//	PRIVATE

	private final Messages			messages;

	private final Asset				asset;

	private ProgressListener		monitor;
}
