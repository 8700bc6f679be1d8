package com.misalia.app.engine.job;

import com.misalia.app.common.asset.Asset;
import com.misalia.app.engine.run.perform.PerformRequest;

/**
 * Creates the job that runs an asset.
 */
public interface JobFactory
{
	//	HOOKS

	/**
	 * @return the job, or null when the asset cannot be run.
	 */
	Job createJob(Asset pAsset, PerformRequest pRequest);
}
