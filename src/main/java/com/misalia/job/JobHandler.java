package com.misalia.job;

import com.misalia.app.common.asset.Asset;
import com.misalia.app.engine.job.Job;
import com.misalia.app.engine.run.perform.PerformRequest;

/**
 * Creates jobs for the assets it accepts - a little like a factory, but it is asked first
 * whether it accepts an asset.
 */
public interface JobHandler
{
	//	HOOKS

	boolean accepts(Asset pAsset);

	/**
	 * Called only for assets this handler accepted; the dispatcher asks accepts first.
	 */
	Job create(Asset pAssets, PerformRequest pProvider);
}
